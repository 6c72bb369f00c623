/*
 * Speed-test screen that shows the connection type, then runs a SpeedTester against a fixed host
 * and displays ping, download and upload figures. startTest resets the view, sets testing and
 * starts two threads. One prepares a Looper and posts startSpeedTest to the UI thread. The other
 * sleeps for timeoutMillis and, if the test is still running, stops the tester and resets the
 * view. The tester's onFinish callback and resetTest both interrupt these threads and clear
 * testing, which lets startTest run again.
 */
package com.cyrivex.charmflowstool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.util.LogUtils;
import app.util.NetworkUtils;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.broadcast.BatteryReceiver;
import com.cyrivex.charmflowstool.databinding.ActivityNetSpeedBinding;

import listener.SpeedCallback;

import formatter.SpeedFormatter;

import base.BaseActivity;

import tester.SpeedTester;

/**
 * 测速
 */
public class NetSpeedActivity extends BaseActivity<ActivityNetSpeedBinding> {
    public Thread timeoutThread;  // 超时检测线程
    public Thread startThread;    // 测速启动线程
    /**
     * Guards startTest against overlapping runs; the timeout thread also reads it to decide
     * whether a timeout happened.
     */
    public boolean testing;       // 是否正在测速
    /**
     * 50 000 ms, the time waitForTimeout sleeps before treating a still-running test as timed out.
     */
    public long timeoutMillis = 50 * 1000;  // 超时时间(ms)
    public SpeedTester speedTester;   // 网速测速引擎

    /**
     * 测速触发
     *
     * @param view 当前View
     */
    private void onTestClick(View view) {
        startTest();
    }

    /**
     * 显示延迟
     *
     * @param value ping延迟字符串
     */
    private void showPing(String value) {
        // Strips the unit so only the number is shown: "23ms" becomes "23".
        binding.netT1.setText(value.replace("ms", ""));
    }

    /**
     * 开始测速
     */
    private void startSpeedTest() {
        speedTester = new SpeedTester.Builder()
                .setCallback(new SpeedCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long downloadSpeed, long uploadSpeed) {
                        // Both speeds are multiplied by 8 before formatting, so 125000 becomes
                        // 1000000. The first element of each formatted pair goes to the value text
                        // and the second to the label beside it.
                        downloadSpeed = downloadSpeed * 8;
                        String[] dl = SpeedFormatter.format(downloadSpeed);
                        String[] ul = SpeedFormatter.format(uploadSpeed * 8);

                        binding.netT2.setText(dl[0]);
                        binding.netT3.setText(ul[0]);
                        // Only the download speed drives the gauge, whose maximum initView sets to
                        // 10 * 1024 * 1024 = 10485760 in the same scaled units.
                        binding.netPkSp.setProgress(downloadSpeed);
                        binding.netTt2.setText(dl[1]);
                        binding.netTt3.setText(ul[1]);
                        LogUtils.log("下载速度" + downloadSpeed);

                    }

                    @Override
                    public void onFinish(long downloadSpeed, long uploadSpeed) {
                        downloadSpeed = downloadSpeed * 8;
                        String[] dl = SpeedFormatter.format(downloadSpeed);
                        String[] ul = SpeedFormatter.format(uploadSpeed * 8);

                        binding.netT2.setText(dl[0]);
                        binding.netT3.setText(ul[0]);
                        binding.netTt2.setText(dl[1]);
                        binding.netTt3.setText(ul[1]);
                        binding.netTx1.setText("开始测速");

                        LogUtils.log("最钟下载速度" + downloadSpeed);

                        // Interrupting the timeout thread wakes it from its sleep, so it returns
                        // without resetting the view.
                        if (timeoutThread != null) {
                            timeoutThread.interrupt();
                        }

                        if (startThread != null) {
                            startThread.interrupt();
                        }

                        testing = false;
                    }
                })
                .setHost("180.76.76.76") // 百度DNS ip
                .setPacketCount(100)
                .setTimeout(2000)
                .setPingListener(this::showPing)
                .build();

        speedTester.start();
    }


    /**
     * 启动主循环
     */
    private void runTestLooper() {
        // Looper.prepare gives this worker thread a Looper; the tester itself is still built and
        // started on the UI thread.
        Looper.prepare();
        runOnUiThread(this::startSpeedTest);
    }

    /**
     * 重置测试
     *
     * @see #waitForTimeout() 超时后触发
     */
    private void resetTest() {
        // Runs on the UI thread after waitForTimeout has stopped the tester; it clears the
        // figures, allows a new test and reports the timeout.
        binding.netPkSp.setProgress(0.0F);
        binding.netT1.setText("0");
        binding.netT2.setText("0");
        binding.netT3.setText("0");
        testing = false;
        binding.netTx1.setText("开始测速");
        showError("测速超时");

        if (timeoutThread != null) {
            timeoutThread.interrupt();
        }

        if (startThread != null) {
            startThread.interrupt();
        }
    }

    /**
     * 等待测速超时
     *
     * @see #startTest() 开始测速时触发的函数
     */
    private void waitForTimeout() {
        try {
            // An interrupt during the sleep means the test finished or was reset, so no timeout is
            // handled.
            Thread.sleep(timeoutMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }

        // testing may have been cleared by onFinish in the meantime, in which case nothing is
        // done.
        if (!testing) {
            return;
        }

        if (speedTester != null) {
            speedTester.stop();  // 关闭测速
            runOnUiThread(this::resetTest);
        }
    }

    /**
     * 初始化数据
     */
    public final void initPkView() {
        // Shows one of three states: no network, Wi-Fi with its SSID when available, or mobile
        // data. The SSID line is left unchanged if the name is null or empty.
        binding.netPkSp.setProgress(0.0F);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.netPkSp.setTitleStr("网络不可用");
            binding.netPkSp.setConStr("请打开网络后点击测速");
            binding.netPkSp.setTitleTextColor(getColor(R.color.t3));
        } else {
            if (NetworkUtils.isWifi(this)) {
                binding.netPkSp.setTitleStr("WIFI");
                String ssid = BatteryReceiver.getCurrentSsid(this);
                if (ssid != null && !ssid.equals("")) {
                    binding.netPkSp.setConStr(ssid);
                }
                binding.netPkSp.setTitleTextColor(getColor(R.color.t1));
            } else {
                binding.netPkSp.setTitleStr("手机流量");
                binding.netPkSp.setConStr("测速需要消耗部分手机流量");
                binding.netPkSp.setTitleTextColor(getColor(R.color.t2));
            }
        }

        binding.netTx1.setOnClickListener(this::onTestClick);
    }

    /**
     * 开始测试
     */
    @SuppressLint("SetTextI18n")
    public final void startTest() {
        // Ignored while a test is running; without a network the no-network state is shown and no
        // threads start.
        if (testing) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.netPkSp.setTitleStr("网络不可用");
            binding.netPkSp.setConStr("请打开网络后点击测速");
            binding.netPkSp.setTitleTextColor(getColor(R.color.t3));
            showError("当前网络未连接");
            return;
        }

        if (NetworkUtils.isWifi(this)) {
            binding.netPkSp.setTitleStr("WIFI");
            String ssid = BatteryReceiver.getCurrentSsid(this);
            if (ssid != null && !ssid.equals("")) {
                binding.netPkSp.setConStr(ssid);
            }
            binding.netPkSp.setTitleTextColor(getColor(R.color.t1));
        } else {
            binding.netPkSp.setTitleStr("手机流量");
            binding.netPkSp.setConStr("测速需要消耗部分手机流量");
            binding.netPkSp.setTitleTextColor(getColor(R.color.t2));
        }

        binding.netPkSp.setProgress(0.0F);
        binding.netT1.setText("0");
        binding.netT2.setText("0");
        binding.netT3.setText("0");
        // testing is set before the threads start so the timeout thread sees it as true.
        testing = true;
        binding.netTx1.setText("测速中...");

        startThread = new Thread(this::runTestLooper);
        startThread.start();

        // 通过新线程创建超时等待 防止阻塞主线程
        timeoutThread = new Thread(this::waitForTimeout);
        timeoutThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the tester and wakes the timeout thread so neither keeps working after the screen
        // is gone.
        if (speedTester != null) {
            speedTester.stop();  // 关闭测速
        }

        if (timeoutThread != null) {
            timeoutThread.interrupt();
        }
    }

    /**
     * 初始化
     *
     * @param savedInstanceState Bundle实例
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initPkView();
        binding.netPkSp.setMax(10 * 1024 * 1024);
    }
}
