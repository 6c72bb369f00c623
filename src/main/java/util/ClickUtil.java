/*
 * Rate-limits clicks across the app with one shared timestamp of the last allowed click.
 */
package util;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtil {
    /**
     * Static, so all callers share one window: a click allowed on one screen can block a click on
     * another.
     */
    public static long lastClickTime = 0;

    /**
     * @param intervalMillis 两次点击的最小间隔
     * @return 距上次允许的点击已超过间隔时返回 true
     */
    public static boolean isClickAllowed(long intervalMillis) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the interval.
        long now = SystemClock.elapsedRealtime();
        // The first call is always allowed. After that, with an interval of 500, a click at 300 ms
        // is refused and one at 600 ms is allowed and resets the timestamp.
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
