/*
 * Turns ACTION_BATTERY_CHANGED broadcasts into listener callbacks carrying a charge percentage,
 * with a boot-completed path and a helper that reads the connected Wi-Fi SSID. register takes the
 * lazily created static instance, sets its listener and registers it with the context, and
 * unregister removes that same instance. onReceive calls handleBootCompleted only when both marker
 * and bootListener are set, and calls handleBatteryChanged whenever batteryListener is set. Each
 * handler checks the intent action itself, and a listener that returns true aborts the broadcast.
 */
package com.cyrivex.charmflowstool.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import androidx.annotation.Nullable;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Gates the boot path: onReceive invokes the boot handler only while marker is non-null.
     */
    public Marker marker;
    public interface Marker {}

    /**
     * 电池电量改变监听器
     */
    public interface BatteryListener {
        /**
         * 电池电量改变时回调
         *
         * @param context 上下文
         * @param intent  数据
         * @param perc    电量百分比
         * @return 结束广播
         */
        boolean onBatteryChanged(Context context, Intent intent, float perc);
    }

    public BatteryListener batteryListener;

    public interface BootListener {
        boolean onBoot(Context context, Intent intent);
    }

    public BootListener bootListener;

    /**
     * 获取广播器实例
     *
     * @return 广播器
     */
    public static BatteryReceiver getInstance() {
        // Locking on the class means concurrent first calls create only one receiver.
        synchronized (BatteryReceiver.class) {
            if (instance == null) {
                instance = new BatteryReceiver();
            }
        }

        return instance;
    }

    /**
     * 获取WIFI名称
     *
     * @param act Activity
     * @return WIFI名称
     */
    @Nullable
    public static String getCurrentSsid(Activity act) {
        NetworkInfo networkInfo = act.getIntent().getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        WifiManager wifiManager = (WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // Null connection info becomes an empty string, which skips the fallback below, so "" is
        // returned.
        String ssid = connectionInfo == null ? "" : connectionInfo.getSSID();
        // A hidden SSID falls back to the network info in the activity's launching intent, or
        // gives null if that intent has none.
        if ("<unknown ssid>".equalsIgnoreCase(ssid)) {
            if (networkInfo == null) {
                return null;
            } else {
                ssid = networkInfo.getExtraInfo();
            }
        }

        // Strips the double quotes Android puts around SSIDs, so "\"Home\"" becomes Home.
        return ssid == null ? null : ssid.replace("\"", "");
    }

    /**
     * 注册电量变化广播
     *
     * @param context 上下文
     * @param listener 电量变化监听器
     * @return 广播
     */
    public static BatteryReceiver register(Context context, BatteryListener listener) {
        BatteryReceiver receiver = BatteryReceiver.getInstance();
        // The instance is shared, so registering again replaces the listener and only the last
        // caller is notified.
        receiver.setBatteryListener(listener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * 反注册电量变化广播
     *
     * @param context 上下文
     */
    public static void unregister(Context context) {
        // Nothing is unregistered if no register or getInstance call has created the instance yet.
        if (instance != null) {
            context.unregisterReceiver(instance);
        }
    }

    public final void handleBatteryChanged(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Level times 100, divided by scale: level 45 on scale 50 gives 90.0. Multiplying by
            // 100f first keeps the math in float, and a missing scale defaults to 100, so the
            // level alone becomes the percentage.
            float perc = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f;
            perc /= intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (batteryListener.onBatteryChanged(context, intent, perc)) {
                abortBroadcast();
            }
        }
    }

    public final void handleBootCompleted(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            if (bootListener.onBoot(context, intent)) {
                abortBroadcast();
            }
        }
    }

    /**
     * The shared object behind getInstance; register and unregister both act on it.
     */
    public static BatteryReceiver instance;

    public void setBatteryListener(BatteryListener listener) {
        batteryListener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (marker != null && bootListener != null) {
            // 机器启动消息
            handleBootCompleted(context, intent);
        }

        if (batteryListener != null) {
            // 电池电量改变消息
            handleBatteryChanged(context, intent);
        }
    }
}
