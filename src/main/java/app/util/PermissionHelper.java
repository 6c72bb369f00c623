/*
 * Shows a consent dialog before a runtime permission request and reports the outcome through
 * PermissionListener. A never-ask-again denial is stored in PrefsHelper under a permission name,
 * and later calls check that flag before anything else. In that case they only show a dialog
 * pointing to the system settings. requestLocationPermission maps the listener to LocationCallback
 * and adds a GPS check. The battery and notification checks use the same createDialog builder,
 * which renders the message as HTML and dismisses the dialog after either button.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import com.cyrivex.charmflowstool.databinding.UiAppDialogBinding;

import java.util.ArrayList;
import java.util.List;

import m4.d_2;
import m4.j_2;

import com.cyrivex.charmflowstool.R;
import app.notify.NotificationHelper;
import base.InputDialog;

public class PermissionHelper {

    /**
     * Not every path ends in a call. A non-Activity context, the cancel button, the
     * permanently-denied path and an a result with allGranted false call none of these methods.
     */
    public interface PermissionListener {
        void onSkip();
        void onGranted();
        void onDenied();
    }

    public interface LocationCallback {
        void onSuccess();
        void onError(String error);
    }

    /**
     * Wraps one permission in a single-item list. That list also supplies the key for the stored
     * denial flag.
     */
    public static void requestPermission(Context context, final PermissionListener listener,
                                  final String label, final String desc,
                                  final String permission) {
        List<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(label, desc, permission));
        requestPermissions(context, listener, items);
    }

    public static void requestPermissions(Context context, final PermissionListener listener, List<PermissionItem> items) {
        // Returns without calling the listener, so a caller holding a non-Activity context gets no
        // result at all.
        if (!(context instanceof Activity)) return;

        final List<String> perms = new ArrayList<>();
        for (PermissionItem item : items) {
            perms.add(item.permission);
        }

        // 权限请求入口提示
        String msg = "该功能需要使用您的";
        // With label "位置权限" and description "来显示WIFI名称", msg becomes 该功能需要使用您的<font
        // color="#51E5C7">【位置权限】</font>来显示WIFI名称，您确定授予该权限吗？ The font tag colours the label once
        // the dialog parses the text as HTML.
        for (PermissionItem item : items) {
            msg += "<font color=\"#51E5C7\">" + "【" + item.label + "】" + "</font>" + item.description + "，";
        }
        msg += "您确定授予该权限吗？";
        final String permissionMsg = msg;

        String[] permissions = new String[perms.size()];
        perms.toArray(permissions);

        // 之前已被永久拒绝且仍未授予，只能引导用户去设置页手动开启
        boolean permanentlyDenied = PrefsHelper.getBoolean(perms.get(0), false) && !j_2.d(context, permissions);
        // While flagged and not granted, only the settings dialog is shown and the listener is
        // never called.
        if (permanentlyDenied) {
            // The text names the location permission whatever permission was asked for. The app
            // name is inserted from resources.
            String settingsMsg = "由于您选择禁用定位权限，所以需要你手动打开该权限，请在 <font color=\"#51E5C7\">设置 - " + context.getResources().getString(R.string.app_name) + " - 权限管理 </font>开启需要权限即可.";
            buildPermissionDialog(context, settingsMsg, (v) -> {
                j_2.k(context, permissions);
            }).show();
            return;
        }

        // When j_2.d returns true, the flag is cleared, onGranted fires straight away and no
        // dialog appears.
        if (j_2.d(context, permissions)) {
            PrefsHelper.putBoolean(perms.get(0), false);
            listener.onGranted();
            return;
        }

        // The request starts only from the ok button. The cancel button carries a null listener,
        // so it just dismisses and the listener hears nothing.
        buildPermissionDialog(context, permissionMsg, (v) -> {
            j_2.l(context)
                    .f(permissions)
                    .g(new d_2() {
                        @Override
                        public void a(List<String> granted, boolean allGranted) {
                            // When allGranted is false nothing is called here and the stored flag
                            // stays as it was.
                            if (allGranted) {
                                PrefsHelper.putBoolean(perms.get(0), false);
                                listener.onGranted();
                            }
                        }

                        @Override
                        public void b(List<String> denied, boolean neverAskAgain) {
                            if (neverAskAgain) {
                                // The key is the first denied permission. For a single-item
                                // request this equals perms.get(0), so the next call takes the
                                // permanently-denied path as long as j_2.d stays false.
                                PrefsHelper.putBoolean(denied.get(0), true);
                                String settingsMsg = "由于您选择禁用定位权限，所以需要你手动打开该权限，请在 <font color=\"#51E5C7\">设置 - " + context.getResources().getString(R.string.app_name) + " - 权限管理 </font>开启需要权限即可.";
                                // onSkip is called right after show() in this same callback, not
                                // from either button of the settings dialog.
                                buildPermissionDialog(context, settingsMsg, (view) -> j_2.k(context, permissions)).show();
                                // 跳过
                                listener.onSkip();
                            } else {
                                // A plain denial leaves the stored flag untouched, so the next
                                // call shows the consent dialog again.
                                listener.onDenied();
                            }
                        }
                    });
        }).show();
    }

    /**
     * On API 27 and below the coarse location permission is requested. On newer versions the fine
     * location permission is requested and GPS must also be on.
     */
    public static void requestLocationPermission(Context context, final LocationCallback callback) {
        // Android 8.1（API 27）及以下申请粗略定位权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // On this branch only onGranted is forwarded. Skip and denial never reach the
            // callback.
            PermissionListener listener = new PermissionListener() {
                @Override
                public void onSkip() {

                }

                @Override
                public void onGranted() {
                    callback.onSuccess();
                }

                @Override
                public void onDenied() {

                }
            };
            PermissionHelper.requestPermission(context, listener, "位置权限", "来显示WIFI名称", Manifest.permission.ACCESS_COARSE_LOCATION);
            return;
        }

        // 更高版本申请精确定位权限，并要求 GPS 已打开
        PermissionListener listener = new PermissionListener() {

            @Override
            public void onSkip() {

            }

            @Override
            public void onGranted() {
                // GPS is checked only after the grant. A granted permission with GPS off ends in
                // onError, not onSuccess.
                if (!isGpsEnabled(context)) {
                    callback.onError("未打开GPS");
                    return;
                }
                callback.onSuccess();
            }

            @Override
            public void onDenied() {
                callback.onError("权限授予失败");
            }
        };
        PermissionHelper.requestPermission(context, listener, "位置权限", "来显示WIFI名称", Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isGpsEnabled(Context context) {
        // LOCATION_SERVICE is the Context constant, reached through Activity.
        LocationManager manager = (LocationManager) context.getSystemService(Activity.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns the state at call time. A user who later accepts the dialog does not change this
     * result, so false only means the request was offered.
     */
    public static boolean checkBatteryOptimization(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        boolean isIgnoring = pm.isIgnoringBatteryOptimizations(activity.getPackageName());
        if (!isIgnoring) {
            buildPermissionDialog(activity, "软件需要<font color=\"#51E5C7\">【电池优化权限】</font>来提供软件流量预警服务，您确认授予该权限吗。", (v) -> {
                // 忽略电池优化
                requestIgnoreBatteryOptimization(activity, v);
            }).show();
        }
        return isIgnoring;
    }

    private static void requestIgnoreBatteryOptimization(Activity activity, View v) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package URI names this app as the one to exempt.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Returns false once the dialog is shown. "继续使用" runs cancelListener and then dismisses;
     * "前往开启" opens the notification settings.
     */
    public static boolean checkNotificationEnabled(Activity activity, View.OnClickListener cancelListener) {
        NotificationHelper manager = NotificationHelper.from(activity);
        if (!manager.areNotificationsEnabled()) {
            // 未打开通知
            final String msg = "当前您已关闭<font color=\"#51E5C7\">【通知权限】</font>我们将无法通知您已到达预警值。";
            createDialog(activity, msg, "继续使用", "前往开启", cancelListener, (v) -> {
                // 打开通知权限页面
                openNotificationSettings(activity, v);
            }).show();
            return false;
        }
        return true;
    }

    private static void openNotificationSettings(Activity activity, View view) {
        try {
            // If starting the app notification settings screen throws, the catch falls back to
            // this app's details screen.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    public static InputDialog<UiAppDialogBinding> buildPermissionDialog(Context context, String content, View.OnClickListener okListener) {
        // Fixed button labels. The null cancel listener means cancel only dismisses.
        return createDialog(context, content, "取消授予", "前往授予", null, okListener);
    }

    public static InputDialog<UiAppDialogBinding> createDialog(Context context, String content, String cancel, String ok, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        // An anonymous InputDialog whose bind wires the layout each time it is given a
        // UiAppDialogBinding.
        return new InputDialog<UiAppDialogBinding>(context) {

            @Override
            public void bind(UiAppDialogBinding ui) {
                // Of the two groups in the layout, only the dialogR4 group is used here.
                ui.dialogR1.setVisibility(View.GONE);
                ui.dialogR4.setVisibility(View.VISIBLE);

                ui.dialogR4Cancel.setText(cancel);
                ui.dialogR4Ok.setText(ok);

                // content is parsed as HTML, so tags inside labels or descriptions are
                // interpreted, not shown as text.
                ui.dialogR4Msg.setText(Html.fromHtml(content));

                ui.dialogR4Cancel.setOnClickListener(v -> onCancelClicked(cancelListener, v));
                ui.dialogR4Ok.setOnClickListener(v -> onOkClicked(okListener, v));
            }

            // Either listener may be null. When present it runs before dismiss(), so it still sees
            // the dialog open.
            private void onCancelClicked(View.OnClickListener cancelListener, View v) {
                if (cancelListener != null) cancelListener.onClick(v);
                dismiss();
            }

            private void onOkClicked(View.OnClickListener okListener, View v) {
                if (okListener != null) okListener.onClick(v);
                dismiss();
            }
        };
    }

    /**
     * Plain holder. label and description feed the HTML message, and permission is passed to the
     * request.
     */
    public static class PermissionItem {
        public String label;
        public String description;
        public String permission;

        public PermissionItem(String label, String description, String permission) {
            this.label = label;
            this.description = description;
            this.permission = permission;
        }
    }
}
