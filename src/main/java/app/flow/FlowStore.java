/*
 * Keeps an in-memory copy of sixteen flow and unlimited-plan settings in static fields and mirrors
 * them to key-value preferences through PrefsHelper. loadFlowState fills the fields from storage,
 * giving each key its own default. saveFlowState merges the caller's values into the fields, then
 * writes all sixteen back. Both methods work on the same static fields, so every caller in the
 * process shares one copy of the state. Run loadFlowState before the first save, because a save
 * writes every field, including those the caller left unchanged.
 */
package app.flow;

import app.util.PrefsHelper;

public class FlowStore {

    /**
     * The initial values here hold only until loadFlowState runs; after that, each field reflects
     * storage or the last save. renewDate and renewDate2 start at -1 here, but when their keys are
     * absent they load as the current time.
     */
    public static class FlowPrefs {

        public static boolean flowOrUnl = false;

        public static long renewDate = -1;

        public static long renewDate2 = -1;

        public static long renewFlow = 0;

        public static long flowQuota = -1;

        public static long flowWarningQuota = -1;

        public static long flowUsedQuota = -1;

        public static long flowUsedQuotaDate = -1;

        public static long flowStartDate = 1;

        public static boolean flowMonthIsNull = false;

        public static boolean flowMonthRenew = true;

        public static long unlSpeedQuota = -1;

        public static long unlUsedQuota = -1;

        public static long unlUsedQuotaDate = -1;

        public static long unlStartDate = 1;

        public static boolean unlMonthRenew = true;

        /**
         * Neither method below reads or writes usageAccess, so its value lives only in memory and
         * starts false in each process.
         */
        public static boolean usageAccess = false;
    }

    /**
     * Overwrites every persisted field from storage without comparing values, so calling it again
     * discards any in-memory values that were set without a save.
     */
    public static void loadFlowState() {
        FlowPrefs.flowOrUnl = PrefsHelper.getBoolean("FLOW_OR_UNL", false);
        // With no stored value, both renew dates become the current time in milliseconds rather
        // than the -1 the fields start with.
        FlowPrefs.renewDate = PrefsHelper.getLong("RENEW_DATE", System.currentTimeMillis());
        FlowPrefs.renewDate2 = PrefsHelper.getLong("RENEW_DATE2", System.currentTimeMillis());
        FlowPrefs.renewFlow = PrefsHelper.getLong("RENEW_FLOW", 0);
        FlowPrefs.flowQuota = PrefsHelper.getLong("FLOW_QUOTA", -1);
        FlowPrefs.flowWarningQuota = PrefsHelper.getLong("FLOW_WARNING_QUOTA", -1);
        FlowPrefs.flowUsedQuota = PrefsHelper.getLong("FLOW_USED_QUOTA", -1);
        FlowPrefs.flowUsedQuotaDate = PrefsHelper.getLong("FLOW_USED_QUOTA_DATE", -1);
        FlowPrefs.flowStartDate = PrefsHelper.getLong("FLOW_START_DATE", 1);
        FlowPrefs.flowMonthIsNull = PrefsHelper.getBoolean("FLOW_MONTH_IS_NULL", false);
        FlowPrefs.flowMonthRenew = PrefsHelper.getBoolean("FLOW_MONTH_RENEW", true);
        FlowPrefs.unlSpeedQuota = PrefsHelper.getLong("UNL_SPEED_QUOTA", -1);
        FlowPrefs.unlUsedQuota = PrefsHelper.getLong("UNL_USED_QUOTA", -1);
        FlowPrefs.unlUsedQuotaDate = PrefsHelper.getLong("UNL_USED_QUOTA_DATE", -1);
        FlowPrefs.unlStartDate = PrefsHelper.getLong("UNL_START_DATE", 1);
        FlowPrefs.unlMonthRenew = PrefsHelper.getBoolean("UNL_MONTH_RENEW", true);

    }

    // A value of -2 keeps the current setting; booleans are passed as 1 (true) or any other value (false)
    public static void saveFlowState(int flowOrUnl, long renewDate, long renewDate2, long renewFlow,
                                     long flowQuota, long flowWarningQuota, long flowUsedQuota, long flowUsedQuotaDate,
                                     long flowStartDate, int flowMonthIsNull, int flowMonthRenew, long unlSpeedQuota,
                                     long unlUsedQuota, long unlUsedQuotaDate, long unlStartDate, int unlMonthRenew) {

        // Example: flowOrUnl = 1 sets true, 0 or 5 set false, and -2 keeps the old value. For the
        // long parameters, -2 can never be stored as a real value, because it always means keep.
        FlowPrefs.flowOrUnl = flowOrUnl == -2 ? FlowPrefs.flowOrUnl : flowOrUnl == 1;
        FlowPrefs.renewDate = renewDate == -2 ? FlowPrefs.renewDate : renewDate;
        FlowPrefs.renewDate2 = renewDate2 == -2 ? FlowPrefs.renewDate2 : renewDate2;
        FlowPrefs.renewFlow = renewFlow == -2 ? FlowPrefs.renewFlow : renewFlow;
        FlowPrefs.flowQuota = flowQuota == -2 ? FlowPrefs.flowQuota : flowQuota;
        FlowPrefs.flowWarningQuota = flowWarningQuota == -2 ? FlowPrefs.flowWarningQuota : flowWarningQuota;
        FlowPrefs.flowUsedQuota = flowUsedQuota == -2 ? FlowPrefs.flowUsedQuota : flowUsedQuota;
        FlowPrefs.flowUsedQuotaDate = flowUsedQuotaDate == -2 ? FlowPrefs.flowUsedQuotaDate : flowUsedQuotaDate;
        FlowPrefs.flowStartDate = flowStartDate == -2 ? FlowPrefs.flowStartDate : flowStartDate;
        FlowPrefs.flowMonthIsNull = flowMonthIsNull == -2 ? FlowPrefs.flowMonthIsNull : flowMonthIsNull == 1;
        FlowPrefs.flowMonthRenew = flowMonthRenew == -2 ? FlowPrefs.flowMonthRenew : flowMonthRenew == 1;
        FlowPrefs.unlSpeedQuota = unlSpeedQuota == -2 ? FlowPrefs.unlSpeedQuota : unlSpeedQuota;
        FlowPrefs.unlUsedQuota = unlUsedQuota == -2 ? FlowPrefs.unlUsedQuota : unlUsedQuota;
        FlowPrefs.unlUsedQuotaDate = unlUsedQuotaDate == -2 ? FlowPrefs.unlUsedQuotaDate : unlUsedQuotaDate;
        FlowPrefs.unlStartDate = unlStartDate == -2 ? FlowPrefs.unlStartDate : unlStartDate;
        FlowPrefs.unlMonthRenew = unlMonthRenew == -2 ? FlowPrefs.unlMonthRenew : unlMonthRenew == 1;

        // All sixteen keys are written even when only one argument differed from -2. So if
        // loadFlowState never ran, a field still holding its initializer default would overwrite
        // the stored value.
        PrefsHelper.putBoolean("FLOW_OR_UNL", FlowPrefs.flowOrUnl);
        PrefsHelper.putLong("RENEW_DATE", FlowPrefs.renewDate);
        PrefsHelper.putLong("RENEW_DATE2", FlowPrefs.renewDate2);
        PrefsHelper.putLong("RENEW_FLOW", FlowPrefs.renewFlow);
        PrefsHelper.putLong("FLOW_QUOTA", FlowPrefs.flowQuota);
        PrefsHelper.putLong("FLOW_WARNING_QUOTA", FlowPrefs.flowWarningQuota);
        PrefsHelper.putLong("FLOW_USED_QUOTA", FlowPrefs.flowUsedQuota);
        PrefsHelper.putLong("FLOW_USED_QUOTA_DATE", FlowPrefs.flowUsedQuotaDate);
        PrefsHelper.putLong("FLOW_START_DATE", FlowPrefs.flowStartDate);
        PrefsHelper.putBoolean("FLOW_MONTH_IS_NULL", FlowPrefs.flowMonthIsNull);
        PrefsHelper.putBoolean("FLOW_MONTH_RENEW", FlowPrefs.flowMonthRenew);
        PrefsHelper.putLong("UNL_SPEED_QUOTA", FlowPrefs.unlSpeedQuota);
        PrefsHelper.putLong("UNL_USED_QUOTA", FlowPrefs.unlUsedQuota);
        PrefsHelper.putLong("UNL_USED_QUOTA_DATE", FlowPrefs.unlUsedQuotaDate);
        PrefsHelper.putLong("UNL_START_DATE", FlowPrefs.unlStartDate);
        PrefsHelper.putBoolean("UNL_MONTH_RENEW", FlowPrefs.unlMonthRenew);
    }
}
