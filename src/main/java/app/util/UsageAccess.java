/*
 * Checks whether this app holds the usage-stats app-op and whether a service with a given class
 * name shows up among the running services.
 */
package app.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 【使用情况权限】与服务运行状态检查
 */
public class UsageAccess {

    /**
     * 是否已允许本应用访问使用情况
     */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is checked for this app's own UID and package. Any mode other than
        // MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 服务是否正在运行
     *
     * @param className 服务的完整类名
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry the system will return. On recent Android
        // versions the list holds only the caller's own services, so this is reliable only for
        // this app's services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            // The match is exact on the fully qualified class name, so a simple name never
            // matches.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
