/*
 * Exercises the traffic totals worked out from records put into HostTraffic. It covers the billing
 * period that starts on the configured reset day, a used-quota calibration that replaces use
 * counted before it, and the split between today, this month, last month and the monthly chart.
 * Before each test, setUp clears the stored records and the prefs reference and initialises the
 * libraries again, so each test works only from the records it adds itself.
 */
package app.util;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;

import com.cyrivex.charmflowstool.App;
import com.cyrivex.charmflowstool.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.flow.FlowStore;
import host.HostTraffic;

@RunWith(RobolectricTestRunner.class)
public class FlowUtilsTest {
    private static final long MB = 1024L * 1024;
    /**
     * One minute in milliseconds, used to place a record just before a boundary.
     */
    private static final long MINUTE = 60000;
    private long month;

    @Before
    public void setUp() {
        PrefsHelper.prefs = null;
        HostTraffic.clear();
        App.initLibraries();
        // Millisecond start of the current month, used as the period start in the calibration
        // test.
        month = DateUtils.toMillis(DateUtils.getMonthStart());
    }

    /**
     * Records mobile use by uid 1, with both time arguments set to at and the second byte count
     * left at 0.
     */
    private static void mobile(long at, long bytes) {
        HostTraffic.add(1, TYPE_MOBILE, at, at, bytes, 0);
    }

    /** 00:00 of the given day, months after this month. */
    private static long dayStart(int monthsAhead, int day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.toMillis(DateUtils.getMonthStart()));
        c.add(Calendar.MONTH, monthsAhead);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    @Test
    public void periodStartsOnTheLatestResetDayNotAfterToday() {
        // Capped at 28 so the reset day exists in every month; if today is the 31st, the reset day
        // is the 28th, which is still not after today.
        int day = Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 28);
        long start = dayStart(0, day);
        // The record at the period start counts and the one a minute earlier does not, so the used
        // quota is exactly 1 MB.
        mobile(start, MB);
        mobile(start - MINUTE, 2 * MB);
        FlowStore.FlowPrefs.flowStartDate = day;
        assertEquals(MB, FlowUtils.getUsedQuota(false));
        // The unlimited plan has its own reset-day setting, so it must be set separately to get
        // the same 1 MB.
        FlowStore.FlowPrefs.unlStartDate = day;
        assertEquals(MB, FlowUtils.getUsedQuota(true));

        if (day < 28) {
            // A reset day later in the month than today: the period began last month.
            long lastStart = dayStart(-1, day + 1);
            // The period now runs from day+1 of last month. The 4 MB at that start and the 1 MB
            // and 2 MB from this month count, giving 4 + 2 + 1 = 7 MB, while the 8 MB a minute
            // before the start does not.
            mobile(lastStart, 4 * MB);
            mobile(lastStart - MINUTE, 8 * MB);
            FlowStore.FlowPrefs.flowStartDate = day + 1;
            assertEquals(7 * MB, FlowUtils.getUsedQuota(false));
        }
    }

    @Test
    public void calibrationInThePeriodReplacesWhatWasCountedBeforeIt() {
        // Halfway between the month start and now, so a record and a calibration placed here sit
        // inside the month and not in the future.
        long mark = month + (System.currentTimeMillis() - month) / 2;
        mobile(month, 100 * MB);
        mobile(mark, 10 * MB);

        // A 1024 MB calibration at mark drops the 100 MB counted before it but keeps the 10 MB
        // recorded at mark itself, giving 1024 + 10 = 1034 MB.
        FlowStore.FlowPrefs.flowUsedQuota = 1024 * MB;
        FlowStore.FlowPrefs.flowUsedQuotaDate = mark;
        assertEquals(1034 * MB, FlowUtils.getUsedQuota(false));
        // before the period: ignored
        FlowStore.FlowPrefs.flowUsedQuotaDate = month - MINUTE;
        // With the calibration ignored, both records count: 100 + 10 = 110 MB.
        assertEquals(110 * MB, FlowUtils.getUsedQuota(false));
        // unset: ignored
        FlowStore.FlowPrefs.flowUsedQuota = -1;
        FlowStore.FlowPrefs.flowUsedQuotaDate = mark;
        assertEquals(110 * MB, FlowUtils.getUsedQuota(false));
        // the unlimited plan keeps its own calibration; 0 is a real value
        FlowStore.FlowPrefs.unlUsedQuota = 0;
        FlowStore.FlowPrefs.unlUsedQuotaDate = mark;
        // A 0 calibration at mark plus the 10 MB at mark gives 10 MB; the 100 MB before mark is
        // dropped, and the false-plan settings above do not affect this plan.
        assertEquals(10 * MB, FlowUtils.getUsedQuota(true));
    }

    @Test
    public void lastMonthIsNotThisMonthButHasItsOwnChartPoint() {
        long today = DateUtils.toMillis(DateUtils.getToday());
        // uid 1 has 5 MB and 1 MB of mobile use today, uid 2 has 9 MB of WIFI use, and 40 MB of
        // mobile use falls a minute before this month starts.
        HostTraffic.add(1, TYPE_MOBILE, today, today, 5 * MB, MB);
        HostTraffic.add(2, TYPE_WIFI, today, today, 9 * MB, 0);
        mobile(month - MINUTE, 40 * MB);

        // Today and this month both hold only the 6 MB mobile record; last month's 40 MB is left
        // out, and the true flag selects WIFI instead.
        assertEquals(6 * MB, FlowUtils.getTodayFlow(false));
        assertEquals(6 * MB, FlowUtils.getMonthFlow(false));
        assertEquals(9 * MB, FlowUtils.getMonthFlow(true));
        // For a single uid the flag picks one of the two byte counts instead: 5 MB for false and 1
        // MB for true.
        assertEquals(5 * MB, FlowUtils.getMonthUidBytes(1, false));
        assertEquals(MB, FlowUtils.getMonthUidBytes(1, true));

        // The activity is built without running its lifecycle, and getMonthlyCounts is read from
        // it directly.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).get();
        List<Long> chart = new ArrayList<>(home.getMonthlyCounts().values());
        // The chart has six monthly points: the last is this month's 6 MB and the one before it is
        // last month's 40 MB.
        assertEquals(6, chart.size());
        assertEquals(Long.valueOf(40 * MB), chart.get(4));
        assertEquals(Long.valueOf(6 * MB), chart.get(5));
    }
}
