/*
 * Holds one usage snapshot: a FlowStats summary of totals and quotas plus a list of AppUsage rows,
 * one per app. The outer class and both nested classes are mutable holders with public fields.
 * Their accessors return and store references directly, so a list or map passed to a setter stays
 * shared with the caller. Nothing here computes values; whoever fills the object decides how
 * totals, percentages and labels relate.
 */
package app.flow;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.List;

public class UsageState {

    /**
     * Null until setStats is called, so readers must check before use.
     */
    public UsageState.FlowStats stats;

    /**
     * Null until setApps is called; the list is kept as given, so later changes by its owner show
     * through getApps.
     */
    public List<UsageState.AppUsage> apps;

    public List<UsageState.AppUsage> getApps() {
        return apps;
    }

    public void setApps(List<UsageState.AppUsage> apps) {
        this.apps = apps;
    }

    public UsageState.FlowStats getStats() {
        return stats;
    }

    public void setStats(UsageState.FlowStats stats) {
        this.stats = stats;
    }

    /**
     * One app's row. Only systemRow has a default (false). The other fields stay null or zero until
     * set.
     */
    public static class AppUsage {

        public PackageInfo packageInfo;

        public Drawable icon;

        /**
         * label and icon are stored independently of packageInfo, and nothing here derives one
         * from the other.
         */
        public String label;

        public long totalBytes;

        /**
         * percent is a float with no range check, so any value set here is returned unchanged.
         */
        public float percent;

        /**
         * txBytes, rxBytes and totalBytes are set separately, and no code here keeps totalBytes
         * equal to their sum.
         */
        public long txBytes;

        public long rxBytes;

        public boolean systemRow = false;

        public boolean isSystemRow() {
            return systemRow;
        }

        public void setSystemRow(boolean systemRow) {
            this.systemRow = systemRow;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public void setTotalBytes(long totalBytes) {
            this.totalBytes = totalBytes;
        }

        public long getRxBytes() {
            return rxBytes;
        }

        public void setRxBytes(long rxBytes) {
            this.rxBytes = rxBytes;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public PackageInfo getPackageInfo() {
            return packageInfo;
        }

        public void setPackageInfo(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public long getTxBytes() {
            return txBytes;
        }

        public void setTxBytes(long txBytes) {
            this.txBytes = txBytes;
        }
    }

    /**
     * Every long field starts at -1 and the labels start at null to mean "not set". Code reading
     * these must check for -1 or null before using them as sizes.
     */
    public static class FlowStats {

        public long usedFlow = -1;

        /**
         * usedPercent is kept as text rather than a number, so it cannot be compared or summed
         * without parsing.
         */
        public String usedPercent = null;

        public long monthWifiFlow = -1;

        public String networkLabel = null;

        /**
         * monthlyFlow has no default and is null until set. As a LinkedHashMap, it returns entries
         * in insertion order, so readers see them in the order the filler added them.
         */
        public LinkedHashMap<String, Long> monthlyFlow;

        public long todayFlow = -1;

        public long remainingFlow = -1;

        public long monthUsedFlow = -1;

        /**
         * totalQuota has a setter but no getter, so it is read through the public field.
         */
        public long totalQuota = -1;

        public long warningQuota = -1;

        public long getWarningQuota() {
            return warningQuota;
        }

        public void setWarningQuota(long warningQuota) {
            this.warningQuota = warningQuota;
        }

        public long getUsedFlow() {
            return usedFlow;
        }

        public void setUsedFlow(long usedFlow) {
            this.usedFlow = usedFlow;
        }

        public long getRemainingFlow() {
            return remainingFlow;
        }

        public void setRemainingFlow(long remainingFlow) {
            this.remainingFlow = remainingFlow;
        }

        public long getMonthUsedFlow() {
            return monthUsedFlow;
        }

        public void setTotalQuota(long totalQuota) {
            this.totalQuota = totalQuota;
        }

        public void setMonthUsedFlow(long monthUsedFlow) {
            this.monthUsedFlow = monthUsedFlow;
        }

        public String getUsedPercent() {
            return usedPercent;
        }

        public void setUsedPercent(String usedPercent) {
            this.usedPercent = usedPercent;
        }

        public LinkedHashMap<String, Long> getMonthlyFlow() {
            return monthlyFlow;
        }

        public void setMonthlyFlow(LinkedHashMap<String, Long> monthlyFlow) {
            this.monthlyFlow = monthlyFlow;
        }

        public long getTodayFlow() {
            return todayFlow;
        }

        public void setTodayFlow(long todayFlow) {
            this.todayFlow = todayFlow;
        }

        public void setNetworkLabel(String networkLabel) {
            this.networkLabel = networkLabel;
        }

        public void setMonthWifiFlow(long monthWifiFlow) {
            this.monthWifiFlow = monthWifiFlow;
        }

        public String getNetworkLabel() {
            return networkLabel;
        }

        public long getMonthWifiFlow() {
            return monthWifiFlow;
        }
    }
}
