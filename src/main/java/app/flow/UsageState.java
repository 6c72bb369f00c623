package app.flow;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One snapshot of overall flow stats plus per-app usage rows. The setters keep the given
 * references rather than copying them, so later changes to a passed list show up here.
 */
public class UsageState {

    public UsageState.FlowStats stats;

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
     * One app's row. Only selected has a default (false). The other fields stay null or zero until
     * set.
     */
    public static class AppUsage {

        public PackageInfo packageInfo;

        public Drawable icon;

        public String label;

        public long lastActive;

        /**
         * No range is enforced on percent here; whatever the caller computes is stored unchanged.
         */
        public float percent;

        public long txBytes;

        public long rxBytes;

        public boolean selected = false;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public long getLastActive() {
            return lastActive;
        }

        public void setLastActive(long lastActive) {
            this.lastActive = lastActive;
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
     * these must check for -1 or null before using them as real dates or quotas.
     */
    public static class FlowStats {

        public long renewDate = -1;

        public String renewDateLabel = null;

        public long renewDate2 = -1;

        public String renewFlowLabel = null;

        /**
         * Starts null, so check it before iterating. A LinkedHashMap keeps insertion order, so
         * entries come back in the order they were added.
         */
        public LinkedHashMap<String, Long> monthlyFlow;

        public long flowQuota = -1;

        public long flowWarningQuota = -1;

        public long flowUsedQuota = -1;

        public long flowUsedQuotaDate = -1;

        public long flowStartDate = -1;

        public long getFlowStartDate() {
            return flowStartDate;
        }

        public void setFlowStartDate(long flowStartDate) {
            this.flowStartDate = flowStartDate;
        }

        public long getRenewDate() {
            return renewDate;
        }

        public void setRenewDate(long renewDate) {
            this.renewDate = renewDate;
        }

        public long getFlowWarningQuota() {
            return flowWarningQuota;
        }

        public void setFlowWarningQuota(long flowWarningQuota) {
            this.flowWarningQuota = flowWarningQuota;
        }

        public long getFlowUsedQuota() {
            return flowUsedQuota;
        }

        public void setFlowUsedQuotaDate(long flowUsedQuotaDate) {
            this.flowUsedQuotaDate = flowUsedQuotaDate;
        }

        public void setFlowUsedQuota(long flowUsedQuota) {
            this.flowUsedQuota = flowUsedQuota;
        }

        public String getRenewDateLabel() {
            return renewDateLabel;
        }

        public void setRenewDateLabel(String renewDateLabel) {
            this.renewDateLabel = renewDateLabel;
        }

        public LinkedHashMap<String, Long> getMonthlyFlow() {
            return monthlyFlow;
        }

        public void setMonthlyFlow(LinkedHashMap<String, Long> monthlyFlow) {
            this.monthlyFlow = monthlyFlow;
        }

        public long getFlowQuota() {
            return flowQuota;
        }

        public void setFlowQuota(long flowQuota) {
            this.flowQuota = flowQuota;
        }

        public void setRenewFlowLabel(String renewFlowLabel) {
            this.renewFlowLabel = renewFlowLabel;
        }

        public void setRenewDate2(long renewDate2) {
            this.renewDate2 = renewDate2;
        }

        public String getRenewFlowLabel() {
            return renewFlowLabel;
        }

        public long getRenewDate2() {
            return renewDate2;
        }
    }
}
