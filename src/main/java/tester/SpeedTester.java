/*
 * Measures latency and throughput against a TCP echo service on a daemon worker thread. start
 * records the calling thread's Looper and then launches the worker. The worker connects, then for
 * each of packetCount round trips writes one 32 KB random block and reads the same number of bytes
 * back, reporting progress after each one. At the end it posts the average ping and the final
 * speeds. All callbacks go through post, which drops anything that runs after stop has set the
 * stopped flag. stop and the worker share the socket under the instance lock.
 */
package tester;

import android.os.Handler;
import android.os.Looper;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Random;

import app.util.LogUtils;
import listener.SpeedCallback;

/**
 * 网速测速引擎：通过 TCP 连接主机的回显(echo)服务，发送 packetCount 个数据块并读回同样字节数，
 * 按耗时计算延迟和上下行速度。
 * <p>
 * 系统属性 speedtest.host(设置时)替换 setHost 给的主机，speedtest.port 为回显端口(默认 7)。
 * 回调经 Handler 投递到调用 start() 的线程；stop() 之后不再回调。连接失败或某次往返超时时
 * 测速静默结束，不回调 onFinish。
 */
public class SpeedTester {
    /**
     * Each round trip sends and waits for exactly this many bytes.
     */
    private static final int BLOCK_SIZE = 32 * 1024;  // 每次往返发送的字节数
    private static final int DEFAULT_PORT = 7;        // echo 端口

    /**
     * 延迟监听，值如 "23ms"
     */
    public interface PingListener {
        void onPing(String value);
    }

    private final SpeedCallback callback;
    private final String host;
    private final int packetCount;
    private final int timeout;
    private final PingListener pingListener;

    private Handler handler;
    private Thread worker;
    private Socket socket;
    /**
     * Volatile because the worker, the handler thread and the caller of stop all read or write it.
     */
    private volatile boolean stopped;

    private SpeedTester(Builder builder) {
        callback = builder.callback;
        host = builder.host;
        packetCount = builder.packetCount;
        timeout = builder.timeout;
        pingListener = builder.pingListener;
    }

    /**
     * 开始测速，须在带 Looper 的线程(如主线程)调用，回调都回到该线程
     */
    public void start() {
        // Looper.myLooper is that of the calling thread, so callbacks come back on the thread that
        // called start.
        handler = new Handler(Looper.myLooper());
        worker = new Thread(this::run, "SpeedTester");
        // As a daemon thread, the worker does not keep the process alive on its own.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * 停止测速，之后不再回调
     */
    public void stop() {
        // The flag is set first so that pending and future posts are dropped. Closing the socket
        // then unblocks a connect or read in progress, and the last step removes messages already
        // queued.
        stopped = true;
        closeSocket();
        if (worker != null) {
            worker.interrupt();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void run() {
        post(callback::onStart);
        // The speedtest.host and speedtest.port system properties override the builder host and
        // the default port 7.
        String target = System.getProperty("speedtest.host", host);
        int port = Integer.getInteger("speedtest.port", DEFAULT_PORT);

        byte[] out = new byte[BLOCK_SIZE];
        byte[] in = new byte[BLOCK_SIZE];
        // The block is random bytes and is the same for every round trip.
        new Random().nextBytes(out);

        Socket s = new Socket();
        // The stopped check and the socket assignment happen under the same lock as closeSocket.
        // Either stop sees this socket and closes it, or the worker sees stopped and never
        // connects.
        synchronized (this) {
            if (stopped) {
                return;
            }
            socket = s;
        }
        try {
            // A timeout of 0 would let connect wait without limit. It would also make each round
            // trip's deadline already past, so the first read would throw at once.
            s.connect(new InetSocketAddress(target, port), timeout);
            s.setTcpNoDelay(true);
            OutputStream os = s.getOutputStream();
            InputStream is = s.getInputStream();

            long pingNanos = 0;
            long bytesOut = 0;
            long bytesIn = 0;
            long begin = System.nanoTime();
            for (int i = 0; i < packetCount && !stopped; i++) {
                // 每次往返最多等待 timeout 毫秒
                long sent = System.nanoTime();
                // The deadline covers the whole round trip, not each read.
                long deadline = sent + timeout * 1_000_000L;
                os.write(out);
                os.flush();
                bytesOut += out.length;

                int got = 0;
                while (got < in.length) {
                    // The remaining time goes into the socket timeout before every read. Several
                    // partial reads together cannot exceed timeout, and an expired deadline
                    // throws.
                    long left = (deadline - System.nanoTime()) / 1_000_000L;
                    if (left <= 0) {
                        throw new SocketTimeoutException("第" + (i + 1) + "次往返超时");
                    }
                    s.setSoTimeout((int) left);
                    int n = is.read(in, got, in.length - got);
                    if (n < 0) {
                        throw new EOFException("连接已关闭");
                    }
                    // Only the first chunk of each round trip adds to the ping sum: the time from
                    // write until the first echoed bytes arrive.
                    if (got == 0) {
                        pingNanos += System.nanoTime() - sent;  // 首字节返回即一次往返
                    }
                    got += n;
                }
                bytesIn += got;

                // max(1) avoids division by zero. For example, 10 blocks (327680 bytes each way)
                // in 0.5 s give 655360 bytes/s for both download and upload.
                long elapsed = Math.max(1, System.nanoTime() - begin);
                long download = bytesIn * 1_000_000_000L / elapsed;
                long upload = bytesOut * 1_000_000_000L / elapsed;
                post(() -> callback.onProgress(download, upload));
            }
            // After stop the loop exits early, and no ping or finish is posted.
            if (stopped) {
                return;
            }

            long elapsed = Math.max(1, System.nanoTime() - begin);
            long download = bytesIn * 1_000_000_000L / elapsed;
            long upload = bytesOut * 1_000_000_000L / elapsed;
            // Averages the per-trip first-byte latency in milliseconds. For example, a 115 ms
            // total over 5 trips gives "23ms".
            String ping = Math.round(pingNanos / (double) packetCount / 1_000_000d) + "ms";
            post(() -> pingListener.onPing(ping));
            // Posted after the ping on the same handler, so the listener gets the ping before
            // onFinish.
            post(() -> callback.onFinish(download, upload));
        } catch (IOException e) {
            LogUtils.log("测速失败 " + e);
        } finally {
            // Runs on every exit, including the early return after stop.
            closeSocket();
        }
    }

    /**
     * The stopped check runs when the message executes, not when it is posted, so messages already
     * queued before stop still do nothing.
     */
    private void post(Runnable action) {
        handler.post(() -> {
            if (!stopped) {
                action.run();
            }
        });
    }

    /**
     * Sharing the lock with run's assignment means the socket is closed at most once and the field
     * is cleared afterwards.
     */
    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /**
     * None of the fields are checked. packetCount, timeout, host and both listeners must be set
     * before start, and the listeners must be non-null.
     */
    public static class Builder {
        private SpeedCallback callback;
        private String host;
        private int packetCount;
        private int timeout;
        private PingListener pingListener;

        public Builder setCallback(SpeedCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 测速主机；系统属性 speedtest.host 设置时以它为准
         */
        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * 往返次数
         */
        public Builder setPacketCount(int packetCount) {
            this.packetCount = packetCount;
            return this;
        }

        /**
         * 连接和每次往返的超时(ms)
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setPingListener(PingListener pingListener) {
            this.pingListener = pingListener;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
