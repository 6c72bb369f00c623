// Stand-in for the speed-test host (180.76.76.76 in NetSpeedActivity): a small TCP echo service
// on 127.0.0.1 that sends every byte back. Runs and tests point SpeedTester at it with the system
// properties speedtest.host=127.0.0.1 and speedtest.port=<its port>. delayMillis stands in for
// the link's latency: each chunk read waits that long before it goes back.
package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class EchoPeer {
    private static final int MAX_CONNECTIONS = 4;

    public volatile int delayMillis;

    private ServerSocket server;
    private ExecutorService pool;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    /** Listens on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        // One thread accepts, at most MAX_CONNECTIONS echo at once; all daemon threads.
        pool = Executors.newFixedThreadPool(MAX_CONNECTIONS + 1, r -> {
            Thread t = new Thread(r, "EchoPeer");
            t.setDaemon(true);
            return t;
        });
        ServerSocket listening = server;
        ExecutorService workers = pool;
        workers.execute(() -> accept(listening, workers));
        return server.getLocalPort();
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : clients) {
            close(s);
        }
        pool.shutdownNow();
        server = null;
    }

    private void accept(ServerSocket listening, ExecutorService workers) {
        while (!listening.isClosed()) {
            Socket s;
            try {
                s = listening.accept();
            } catch (IOException e) {
                return;
            }
            if (clients.size() >= MAX_CONNECTIONS) {
                close(s);
                continue;
            }
            clients.add(s);
            try {
                workers.execute(() -> echo(s));
            } catch (RejectedExecutionException e) {
                clients.remove(s);
                close(s);
            }
        }
    }

    private void echo(Socket s) {
        byte[] buf = new byte[16 * 1024];
        try (InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                if (delayMillis > 0) {
                    Thread.sleep(delayMillis);
                }
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException | InterruptedException ignored) {
        } finally {
            clients.remove(s);
            close(s);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Usage: EchoPeer [port] (default: the speedtest.port property, else 7). Prints the bound port
     * and echoes until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("speedtest.port", 7);
        EchoPeer peer = new EchoPeer();
        System.out.println("EchoPeer listening on 127.0.0.1:" + peer.start(port));
        Thread.currentThread().join();
    }
}
