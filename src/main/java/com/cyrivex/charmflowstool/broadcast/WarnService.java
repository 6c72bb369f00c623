/*
 * Background service that checks data usage against the user's quotas and alerts with a
 * notification, and optionally an overlay dialog, when a threshold is crossed. onCreate registers
 * the shared BatteryReceiver with this service as its listener, so every battery-change broadcast
 * runs checkTraffic. checkTraffic reads FlowStore.FlowPrefs and uses the speed-limit quota when
 * flowOrUnl is set, or else the warning and total quotas. Static flags let each alert fire once
 * until resetNotifiedFlags re-arms them. onDestroy interrupts monitorThread if it is alive and
 * unregisters the receiver.
 */
package com.cyrivex.charmflowstool.broadcast;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import app.flow.FlowStore;
import app.util.FlowUtils;
import app.util.LogUtils;
import app.util.ToastUtils;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.databinding.UiAppDialogBinding;

import base.InputDialog;

public class WarnService extends Service implements BatteryReceiver.BatteryListener {

    // 各类提醒是否还可发出，发出后置为 false
    public static boolean canNotifyLimit = true;
    /**
     * Static, so the once-only state outlives any single service instance.
     */
    public static boolean canNotifyWarning = true;
    public static boolean canNotifyExhausted = true;

    /**
     * Set once in onCreate; while it is non-null, onDestroy unregisters the shared receiver.
     */
    public BatteryReceiver receiver;
    public Thread monitorThread;

    public static void resetNotifiedFlags(){
        canNotifyLimit = true;
        canNotifyWarning = true;
        canNotifyExhausted = true;
    }

    public static void checkTraffic(Context ctx, boolean needShowDialog){

        // Usage is computed in the same flowOrUnl mode that picks the branch below.
        long used = FlowUtils.getUsedQuota(FlowStore.FlowPrefs.flowOrUnl);
        String usedStr = FlowUtils.formatBytes(used);
        LogUtils.log("刷新一次" + "   已用流量为："+usedStr +"   值："+used);

        //检查流量是否到值
        if(FlowStore.FlowPrefs.flowOrUnl){

            // A quota of -1 or 0 never triggers: with a quota of 1000, usage of 1200 alerts once,
            // while a quota of 0 never alerts.
            if(used >= FlowStore.FlowPrefs.unlSpeedQuota && FlowStore.FlowPrefs.unlSpeedQuota != -1 && FlowStore.FlowPrefs.unlSpeedQuota != 0 ){
                if(canNotifyLimit){
                    String msg = "当前您的流量已用"+usedStr+", 已经到预警值，请注意流量消耗！";
                    showNotification(ctx, "限速值已到", msg);
                    if(needShowDialog) showWarnDialog(ctx, "限速值已到", msg);
                    canNotifyLimit = false;
                }
            }
        }else{

            // The warning test runs first. If usage is past both quotas on the first check, only
            // the warning fires. The next check finds canNotifyWarning false, falls to the else-if
            // and fires the exhausted alert.
            if(used >= FlowStore.FlowPrefs.flowWarningQuota && FlowStore.FlowPrefs.flowWarningQuota != -1 && FlowStore.FlowPrefs.flowWarningQuota != 0 && canNotifyWarning){
                String msg = "当前您的流量已用"+usedStr+", 已经到预警值，请注意流量消耗！";
                showNotification(ctx, "预警值已到", msg);
                if(needShowDialog) showWarnDialog(ctx, "预警值已到", msg);
                canNotifyWarning = false;
            }else if(used >= FlowStore.FlowPrefs.flowQuota  && FlowStore.FlowPrefs.flowQuota != -1 && FlowStore.FlowPrefs.flowQuota != 0){

                if(canNotifyExhausted){
                    String msg = "当前您的流量已用"+usedStr+", 已全部用尽，请注意流量消耗！";
                    showNotification(ctx, "当前流量已用尽", msg);
                    if(needShowDialog) showWarnDialog(ctx, "当前流量已用尽", msg);

                    canNotifyExhausted = false;
                }
            }
        }


    }

    @SuppressLint("ObsoleteSdkInt")
    public static void showNotification(Context ctx, String title, String msg){
        NotificationManager manager = (NotificationManager)ctx.getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android 8.0 and later needs a channel. Creating one with an existing id does not
        // duplicate it, so doing this on every alert leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    "null1",
                    ctx.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH));
            // Uses the same "null1" channel id created just above.
            builder = new Notification.Builder(ctx, "null1");
            builder.setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.ic_la);
        } else {
            // Before channels, the priority is set on the builder rather than through channel
            // importance.
            builder = new Notification.Builder(ctx)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.ic_la)
                    .setPriority(Integer.MAX_VALUE);
        }

        Notification notification = builder.build();
        // The id is fixed at 1, so each new alert replaces the previous notification instead of
        // stacking.
        manager.notify(1, notification);
    }

    public static void showWarnDialog(Context ctx, String title, String msg){
        // Shows only the R3 panel, with the title, the message and an OK button that dismisses the
        // dialog.
        InputDialog<UiAppDialogBinding> dlg = new InputDialog<UiAppDialogBinding>(ctx){
            @Override
            public void bind(UiAppDialogBinding b) {

                b.dialogR1.setVisibility(View.GONE);
                b.dialogR3.setVisibility(View.VISIBLE);
                b.dialogR3Msg.setText(msg);
                b.dialogR3Title.setText(title);

                b.dialogR3Ok.setOnClickListener(this::onOkClicked);
            }

            private void onOkClicked(View view) {
                dismiss();
            }
        };
        // The dialog may be shown from a service context with no activity window, so it gets a
        // system overlay window type; displaying it needs the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //安卓8.0需要使用TYPE_APPLICATION_OVERLAY
            dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }else{
            dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dlg.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a binder with no methods, so bound clients get no API from it.
        return new WarnBinder();
    }

    public static class WarnBinder extends Binder {

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // 注册电量广播，电量变化时检查流量
        if(receiver == null) receiver = BatteryReceiver.register(this, this);
    }

    @Override
    public void onDestroy() {

        if(monitorThread != null && monitorThread.isAlive()){
            monitorThread.interrupt();
        }

        // unregister removes the shared static receiver, which is the one registered in onCreate.
        if (receiver != null) BatteryReceiver.unregister(this);
        LogUtils.log("服务销毁");
        ToastUtils.show(this, "服务销毁, 无法继续监控流量");

        super.onDestroy();
    }


    @Override
    public boolean onBatteryChanged(Context context, Intent intent, float perc) {
        // Runs the check with the service as context and notification only; returning false never
        // aborts the broadcast.
        checkTraffic(this, false);
        return false;
    }
}
