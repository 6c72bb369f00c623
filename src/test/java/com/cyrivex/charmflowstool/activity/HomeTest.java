/*
 * Drives the home screen under Robolectric with fixed app records. It checks the header's period
 * use, percentage, remaining, today and WIFI figures, the chart and its bar/line toggle, the app
 * ranking with system apps merged into one row, the today/month toggle, pull to refresh, and the
 * case where usage access is denied. Rows are read by asking the screen's own adapter to create
 * and bind fresh view holders, so the checks see the text the list would show. Loading runs on
 * refreshThread, which is joined before the main looper is idled.
 */
package com.cyrivex.charmflowstool.activity;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.cyrivex.charmflowstool.App;
import com.cyrivex.charmflowstool.databinding.UiIndexTopItemBinding;
import com.cyrivex.charmflowstool.widget.PkStatisticsView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.flow.FlowStore;
import app.util.DateUtils;
import app.util.PrefsHelper;
import host.HostTraffic;
import ui.adapter.IndexAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final long MB = 1024L * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * True when today is the 1st; then the month start and today are the same instant, so the
     * month-start records also count as today's use.
     */
    private boolean firstDay;
    private long today;

    /** Two user apps and one system app; 300 MB mobile this month (50 MB today), 1 GB WIFI. */
    @Before
    public void setUp() {
        PrefsHelper.prefs = null;
        HostTraffic.clear();
        App.initLibraries();
        long month = DateUtils.toMillis(DateUtils.getMonthStart());
        today = DateUtils.toMillis(DateUtils.getToday());
        firstDay = month == today;
        // uids 10001 and 10002 are user apps; 10003 carries FLAG_SYSTEM, so the ranking merges it
        // into the system-app row.
        install("com.demo.video", "视频", 10001, 0);
        install("com.demo.news", "新闻", 10002, 0);
        install("com.demo.sys", "系统", 10003, ApplicationInfo.FLAG_SYSTEM);
        // Mobile use this month: 10001 has 100 + 50 = 150 MB, 10002 has 30 MB and 10003 has 120
        // MB, 300 MB in all, of which 50 MB falls today. WIFI gets 1024 MB, which the header shows
        // as 1.00GB.
        HostTraffic.add(10001, TYPE_MOBILE, month, month, 100 * MB, 0);
        HostTraffic.add(10001, TYPE_MOBILE, today, today, 50 * MB, 0);
        HostTraffic.add(10002, TYPE_MOBILE, month, month, 30 * MB, 0);
        HostTraffic.add(10003, TYPE_MOBILE, month, month, 120 * MB, 0);
        HostTraffic.add(10001, TYPE_WIFI, month, month, 1024 * MB, 0);
    }

    /**
     * Registers a package with the shadow package manager, with a fixed uid, flags and
     * non-localised label, so ranking rows can be matched by label.
     */
    private void install(String pkg, String label, int uid, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static IndexActivity open() throws InterruptedException {
        // setup takes the activity through create, start and resume; the wait afterwards lets the
        // first load finish.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        awaitRefresh(home);
        return home;
    }

    private static void awaitRefresh(IndexActivity home) throws InterruptedException {
        // The join is capped at 10 s so a stuck load fails the assertions instead of hanging;
        // refreshThread is null when no load was started, as happens without usage access.
        if (home.refreshThread != null) home.refreshThread.join(10000);
        // the layout shows "finished" for up to 300 ms after the records arrive
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The header row as the list binds it. */
    private static UiIndexTopItemBinding header(IndexActivity home) {
        // View type 1 creates the header holder and position 0 binds it. A new holder is bound on
        // every call, so the result reflects the current data.
        IndexAdapter.TopViewHolder holder = (IndexAdapter.TopViewHolder)
                home.adapter.createViewHolder(home.binding.indexRe, 1);
        home.adapter.onBindViewHolder(holder, 0);
        return holder.binding;
    }

    /** Each ranking row as "label size". */
    private static List<String> rows(IndexActivity home) {
        List<String> rows = new ArrayList<>();
        // Position 0 is the header, so ranking rows start at 1, and view type 0 creates a row
        // holder.
        for (int i = 1; i < home.adapter.getItemCount(); i++) {
            IndexAdapter.ContentViewHolder holder = (IndexAdapter.ContentViewHolder)
                    home.adapter.createViewHolder(home.binding.indexRe, 0);
            home.adapter.onBindViewHolder(holder, i);
            rows.add(text(holder.binding.conItemText) + " " + holder.binding.conItemPkProgress.getText());
        }
        return rows;
    }

    @Test
    public void headerShowsPeriodUseTodayWifiAndChart() throws Exception {
        UiIndexTopItemBinding top = header(open());
        assertEquals("300.00MB", text(top.topItemText1));
        // With no quota set, the percentage and remaining fields show placeholders.
        assertEquals("-.-", text(top.topItemText2));
        assertEquals("剩余：--.--", text(top.topItemText6));
        assertEquals("今日：" + (firstDay ? "300.00MB" : "50.00MB"), text(top.topItemText5));
        assertEquals("1.00GB", text(top.topItemText3));
        assertEquals("连接无线网络", text(top.topItemText4));

        PkStatisticsView chart = top.topItemPkStatistics1;
        // The last chart point is the current month, labelled with its month number plus 月, and
        // its click text reports the 300 MB total.
        PkStatisticsView.PkItem thisMonth = chart.pkDataList.get(chart.pkDataList.size() - 1);
        assertEquals(DateUtils.format(new Date(), "M") + "月", thisMonth.label);
        assertEquals("共使用300.00MB", chart.clickItemListener.formatText(thisMonth));

        // Each tap toggles the chart mode. The button names the mode the next tap would switch to,
        // so it reads 折线图 while bars are shown.
        top.topItemText9.performClick();
        assertFalse(chart.isPolyline());
        assertEquals("折线图", text(top.topItemText9));
        top.topItemText9.performClick();
        assertTrue(chart.isPolyline());
        assertEquals("直方图", text(top.topItemText9));
    }

    @Test
    public void quotaGivesPercentAndRemainingNeverBelowZero() throws Exception {
        // A 1200 MB quota with 300 MB used gives 300 / 1200 = 25.0% and 1200 - 300 = 900 MB
        // remaining.
        FlowStore.FlowPrefs.flowQuota = 1200 * MB;
        IndexActivity home = open();
        assertEquals("25.0%", text(header(home).topItemText2));
        assertEquals("剩余：900.00MB", text(header(home).topItemText6));

        FlowStore.FlowPrefs.flowQuota = 200 * MB;
        // With a 200 MB quota below the 300 MB used, this result callback makes the header show
        // the new plan: the percentage stops at 100.0% and remaining stops at 0B instead of going
        // negative.
        home.onActivityResult(18, 19, null);
        assertEquals("100.0%", text(header(home).topItemText2));
        assertEquals("剩余：0B", text(header(home).topItemText6));
    }

    @Test
    public void rankingMergesSystemAppsAndTogglesToToday() throws Exception {
        IndexActivity home = open();
        // Rows are sorted by size, largest first, and uid 10003 appears only as the merged 系统应用
        // row; because rows exist, the empty view stays hidden.
        assertEquals(Arrays.asList("视频 150.00MB", "系统应用 120.00MB", "新闻 30.00MB"), rows(home));
        assertEquals(View.GONE, header(home).topItemNull.getVisibility());

        // Only uid 10001 has a record today, so after switching to today one 50 MB row remains,
        // unless today is the 1st and the month-start records count too.
        header(home).topItemText10.performClick();
        awaitRefresh(home);
        assertEquals("今日排行", text(header(home).topItemText10));
        assertEquals(firstDay ? Arrays.asList("视频 150.00MB", "系统应用 120.00MB", "新闻 30.00MB")
                : Arrays.asList("视频 50.00MB"), rows(home));
        // Once the load finishes, the refresh layout is back at None.
        assertEquals(RefreshState.None, home.binding.indexSw.getState());

        // pull to refresh reloads this month's ranking
        HostTraffic.add(10002, TYPE_MOBILE, today, today, 200 * MB, 0);
        home.binding.indexSw.autoRefresh();
        // Two seconds of main-looper time let the triggered refresh start its load before
        // awaitRefresh joins it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitRefresh(home);
        assertEquals(Arrays.asList("新闻 230.00MB", "视频 150.00MB", "系统应用 120.00MB"), rows(home));
        assertEquals(RefreshState.None, home.binding.indexSw.getState());
    }

    @Test
    public void withoutUsageAccessListIsNotLoadedAndRefreshStops() throws Exception {
        // With usage access ignored, no load thread starts: only the header remains, its empty
        // view shows, and both the refresh state and the loading flag settle to idle.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        IndexActivity home = open();
        assertNull(home.refreshThread);
        assertEquals(1, home.adapter.getItemCount());
        assertEquals(View.VISIBLE, header(home).topItemNull.getVisibility());
        assertEquals(RefreshState.None, home.binding.indexSw.getState());
        assertFalse(home.loading);
    }
}
