/*
 * Reads device and per-app traffic from the system NetworkStatsManager and turns byte counts into
 * plan usage and display text. initFlow must run first, because every query goes through the
 * stored service and the stored context. getUsedQuota works out the current billing period from a
 * settlement day in FlowStore preferences, then either counts traffic from that day or adds
 * traffic since a calibrated used value. Failed queries count as 0 bytes, and formatBytes and
 * gbToBytes convert between bytes and the 1024-based units.
 */
package app.util;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import app.flow.FlowStore;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 流量统计工具，数据来自系统的 NetworkStatsManager（需要【使用情况权限】）
 */
public class FlowUtils {
    /**
     * These are binary units, so MB is 1048576 bytes and GB is 1073741824 bytes.
     */
    private static final long KB = 1024L;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    private static Context context;
    private static NetworkStatsManager statsManager;
    /**
     * 当前生效的套餐：false 流量套餐，true 不限量套餐
     */
    public static boolean flowMode = false;

    /**
     * 初始化，保存应用上下文和流量统计服务
     *
     * @param ctx 上下文
     */
    public static void initFlow(Context ctx) {
        // Only the application context is kept, so the static field does not hold on to the
        // calling Activity.
        context = ctx.getApplicationContext();
        statsManager = context.getSystemService(NetworkStatsManager.class);
    }

    /**
     * 记录当前生效的套餐
     *
     * @param flowOrUnl false 流量套餐，true 不限量套餐
     */
    public static void setFlowMode(boolean flowOrUnl) {
        flowMode = flowOrUnl;
    }

    /**
     * 套餐本周期已用的移动流量。周期从最近一个不晚于现在的结算日 0 点开始；
     * 若设置里校准过已用值且校准时间在本周期内，则以校准值加上校准之后的用量为准。
     *
     * @param isUnl 是否为不限量套餐
     */
    public static long getUsedQuota(boolean isUnl) {
        long now = System.currentTimeMillis();
        long start = getPeriodStart(isUnl ? FlowStore.FlowPrefs.unlStartDate : FlowStore.FlowPrefs.flowStartDate);
        long used = isUnl ? FlowStore.FlowPrefs.unlUsedQuota : FlowStore.FlowPrefs.flowUsedQuota;
        long usedDate = isUnl ? FlowStore.FlowPrefs.unlUsedQuotaDate : FlowStore.FlowPrefs.flowUsedQuotaDate;
        // A calibrated value counts only if it was set (not negative) and was recorded inside the
        // current period. For example, with the period starting on the 15th and 2GB entered on the
        // 20th, the result is 2GB plus mobile traffic since the 20th. A value entered on the 10th
        // is ignored, and traffic since the 15th is counted instead.
        if (used >= 0 && usedDate >= start) {
            return used + getFlowBetween(usedDate, now, false);
        }
        return getFlowBetween(start, now, false);
    }

    /**
     * 本机在 [start, end) 内的流量（接收+发送）
     *
     * @param wifi true 统计WIFI，false 统计移动网络
     */
    public static long getFlowBetween(long start, long end, boolean wifi) {
        try {
            // The null subscriber and the two millisecond bounds are passed straight to the
            // system, which returns one summary bucket for the whole device.
            NetworkStats.Bucket bucket = statsManager.querySummaryForDevice(
                    wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                    null, start, end);
            return bucket.getRxBytes() + bucket.getTxBytes();
        } catch (RemoteException | SecurityException e) {
            // A missing usage-access permission or a failed service call shows up as 0 bytes, not
            // as an error.
            return 0;
        }
    }

    /**
     * 今日（0 点至今）的流量
     */
    public static long getTodayFlow(boolean wifi) {
        return getFlowBetween(DateUtils.toMillis(DateUtils.getToday()), System.currentTimeMillis(), wifi);
    }

    /**
     * 本月（1 号 0 点至今）的流量
     */
    public static long getMonthFlow(boolean wifi) {
        return getFlowBetween(DateUtils.toMillis(DateUtils.getMonthStart()), System.currentTimeMillis(), wifi);
    }

    /**
     * 某应用今日的移动流量
     *
     * @param tx true 发送，false 接收
     */
    public static long getTodayUidBytes(int uid, boolean tx) {
        return getUidBytes(uid, DateUtils.toMillis(DateUtils.getToday()), System.currentTimeMillis(), tx);
    }

    /**
     * 某应用本月的移动流量
     *
     * @param tx true 发送，false 接收
     */
    public static long getMonthUidBytes(int uid, boolean tx) {
        return getUidBytes(uid, DateUtils.toMillis(DateUtils.getMonthStart()), System.currentTimeMillis(), tx);
    }

    /**
     * 已安装的应用
     */
    public static List<PackageInfo> getUsageList() {
        // Flag 0 asks for the basic package info only.
        return context.getPackageManager().getInstalledPackages(0);
    }

    /**
     * 是否为系统应用
     */
    public static boolean isSystemApp(PackageInfo info) {
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * GB 转字节，1GB = 1024^3 字节
     */
    public static long gbToBytes(float gb) {
        // The multiplication is done in double before truncating, so 1.5f gives 1610612736 bytes.
        return (long) ((double) gb * GB);
    }

    /**
     * 格式化流量，如 1.50GB、300.00MB、12.00KB、0B
     */
    public static String formatBytes(long bytes) {
        // Picks the largest unit that the value reaches: 1536 gives "1.50KB", 5368709120 gives
        // "5.00GB", and 512 gives "512B". Locale.US keeps the decimal point a dot.
        if (bytes >= GB) {
            return String.format(Locale.US, "%.2fGB", (double) bytes / GB);
        }
        if (bytes >= MB) {
            return String.format(Locale.US, "%.2fMB", (double) bytes / MB);
        }
        if (bytes >= KB) {
            return String.format(Locale.US, "%.2fKB", (double) bytes / KB);
        }
        return bytes + "B";
    }

    /**
     * 某应用在 [start, end) 内的移动流量
     */
    private static long getUidBytes(int uid, long start, long end, boolean tx) {
        long total = 0;
        try {
            // Details for one UID arrive as several time buckets, and the loop adds up only the
            // chosen direction across all of them.
            NetworkStats stats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null, start, end, uid);
            // One Bucket object is reused, and getNextBucket overwrites it on each pass.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                total += tx ? bucket.getTxBytes() : bucket.getRxBytes();
            }
            stats.close();
        } catch (SecurityException e) {
            return 0;
        }
        return total;
    }

    /**
     * 最近一个不晚于现在的结算日（1-28 号）0 点
     */
    private static long getPeriodStart(long startDay) {
        // Works out the start of the billing period from a settlement day. For example, on the
        // 10th with settlement day 15 the period began on the 15th of last month; on the 20th it
        // began on the 15th of this month.
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        DateUtils.setStartOfDay(calendar);
        // The date moves to day 1 before the month is shifted, so stepping back from, say, March
        // 31 cannot clamp into the wrong month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (today < startDay) {
            calendar.add(Calendar.MONTH, -1);
        }
        // The day is set last. Days 1 to 28 exist in every month, so the result never rolls over.
        calendar.set(Calendar.DAY_OF_MONTH, (int) startDay);
        return calendar.getTimeInMillis();
    }
}
