/*
 * Checks the per-day records page: one row for each day of the current month, newest first, each
 * with that day's mobile and WIFI totals, and last month's use left out. Records are added to
 * HostTraffic before the page is built; the page's load thread is then joined and the main looper
 * idled before rows are read.
 */
package com.cyrivex.charmflowstool.activity;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrivex.charmflowstool.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.PrefsHelper;
import host.HostTraffic;
import ui.adapter.RecordAdapter;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private static final long MB = 1024L * 1024;

    @Before
    public void setUp() {
        PrefsHelper.prefs = null;
        HostTraffic.clear();
        App.initLibraries();
    }

    /** Row i as the list binds it: "date mobile wifi". */
    private static String row(RecordActivity page, int i) {
        // Creates and binds a new holder for each call, so the text reflects the adapter's current
        // data.
        RecordAdapter.ViewHolder holder = page.adapter.createViewHolder(page.binding.recordRe, 0);
        page.adapter.onBindViewHolder(holder, i);
        return holder.binding.rT1.getText() + " " + holder.binding.rT2.getText() + " " + holder.binding.rT3.getText();
    }

    @Test
    public void oneRowPerDayNewestFirstEachWithItsOwnUse() throws Exception {
        long month = DateUtils.toMillis(DateUtils.getMonthStart());
        long today = DateUtils.toMillis(DateUtils.getToday());
        // Today's day of the month is also the expected row count: on the 10th there are 10 rows,
        // index 0 is today and index 9 is the 1st.
        int days = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        HostTraffic.add(1, TYPE_MOBILE, today, today, 5 * MB, 0);
        HostTraffic.add(1, TYPE_WIFI, today, today, 7 * MB, 0);
        // A record a minute before the month starts must not appear in any row.
        HostTraffic.add(1, TYPE_MOBILE, month - 60000, month - 60000, 9 * MB, 0);
        // On the 1st, the month start and today are the same instant, so this record is skipped to
        // keep today's row at 5 MB.
        if (days > 1) {
            HostTraffic.add(1, TYPE_MOBILE, month, month, MB, MB);
        }

        RecordActivity page = Robolectric.buildActivity(RecordActivity.class).setup().get();
        page.thread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(days, page.adapter.getItemCount());
        assertEquals(DateUtils.format(new Date(today), "MM-dd") + " 5.00MB 7.00MB", row(page, 0));
        if (days > 1) {
            // The first day's two 1 MB byte counts add up to 2.00MB, and a day without WIFI use
            // shows 0B.
            assertEquals(DateUtils.format(new Date(month), "MM-dd") + " 2.00MB 0B", row(page, days - 1));
        }
        // With at least three days, yesterday has no records and shows 0B in both columns; with
        // only two days, yesterday is the 1st, which is checked above.
        if (days > 2) {
            assertEquals(DateUtils.format(new Date(today - 86400000L), "MM-dd") + " 0B 0B", row(page, 1));
        }
    }
}
