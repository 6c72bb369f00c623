/*
 * Answers whether this app may currently post notifications, choosing the check by Android API
 * level. Each helper instance wraps a Context and the NotificationManager fetched from it. from
 * simply builds a new instance on every call.
 */
package app.notify;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class NotificationHelper {

    public static final Object channelLock = new Object();

    public static Set<String> tags = new HashSet<>();

    public static final Object stateLock = new Object();

    public final NotificationManager manager;

    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        // The manager is looked up once per instance and reused by areNotificationsEnabled on API
        // 24 and later.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper from(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * There are three outcomes: API 24 and later ask NotificationManager, API 19 to 23 ask the
     * app-op service, and anything older returns true.
     */
    public boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return manager.areNotificationsEnabled();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before API 24 the OP_POST_NOTIFICATION app op is only reachable via reflection
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the object passed to get is ignored and the constant's
                // int value is read.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
                     InvocationTargetException | IllegalAccessException | RuntimeException e) {
                // Any reflection failure, including a missing method or field, is treated as
                // notifications being allowed.
                return true;
            }
        } else {
            return true;
        }
    }
}
