/*
 * Covers the plan settings page: entering total, used and warning amounts through input dialogs,
 * picking a reset day on a wheel, the checks on each entry, the permissions a save needs, and
 * passing the saved plan back to the home screen. Amounts are typed as plain numbers and stored in
 * FlowStore.FlowPrefs as multiples of GB in bytes. A save with usage access or battery exemption
 * missing shows a dialog about that permission instead of saving. Before each test, setUp resets
 * the prefs reference, initialises the libraries again and clears HostTraffic.
 */
package com.cyrivex.charmflowstool.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrivex.charmflowstool.App;
import com.cyrivex.charmflowstool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.flow.FlowStore;
import app.util.FlowUtils;
import app.util.PrefsHelper;
import host.HostTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFlowActivityTest {
    /**
     * One GB in bytes, 2^30, matching how entered amounts are stored.
     */
    private static final long GB = 1L << 30;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.prefs = null;
        App.initLibraries();
        HostTraffic.clear();
    }

    /**
     * Sets the usage-stats app op for this app's uid, which the page checks before it saves.
     */
    private void usageAccess(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * Marks this package as exempt from battery optimisation on the shadow PowerManager, the
     * second permission a save checks.
     */
    private void exemptFromBatteryOptimization() {
        shadowOf(app.getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** 点击一行，在弹出的输入框里填入 value 并确定 */
    private static void enter(SettingsFlowActivity page, int row, String value) {
        page.findViewById(row).performClick();
        // The value goes into the latest dialog's edit field, and its OK button applies it;
        // refused values show a toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_r1_edit)).setText(value);
        dialog.findViewById(R.id.dialog_r1_ok).performClick();
    }

    /** 打开重置日滚轮，向上拖动 rows 行后确定 */
    private static void dragResetDay(SettingsFlowActivity page, int rows) {
        page.findViewById(R.id.settings_lin5).performClick();
        // Idling first lets the wheel dialog lay out, so its height and width are set before they
        // are read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.dialog_wheel);
        // One row is taken as a third of the wheel's height; the drag starts at the bottom edge.
        float row = wheel.getHeight() / 3f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        // A press, a one-row move, then a release rows rows higher: an upward drag advances the
        // wheel, and in the first test 2 rows gives 3号.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        dialog.findViewById(R.id.dialog_r2_ok).performClick();
    }

    private static String latestDialogMessage() {
        // Reads the message of the most recent dialog, which is where the missing-permission
        // prompts appear.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_r4_msg)).getText().toString();
    }

    @Test
    public void planEnteredFromHomeIsSavedAndShownOnHome() throws Exception {
        // Both permissions are granted first so the save goes through.
        usageAccess(true);
        exemptFromBatteryOptimization();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.refreshThread.join();
        idle();
        home.findViewById(R.id.top_item_lin6).performClick();
        // The home screen starts the settings page for a result, and that same intent builds the
        // page, so it opens exactly as home asked.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        SettingsFlowActivity page = Robolectric.buildActivity(SettingsFlowActivity.class, request).setup().get();

        // Typed as 10, 1 and 8, these are saved as a 10 GB total, 1 GB used and an 8 GB warning.
        enter(page, R.id.settings_lin2, "10");
        enter(page, R.id.settings_lin3, "1");
        enter(page, R.id.settings_lin4, "8");
        dragResetDay(page, 2);
        assertEquals("3号", text(page, R.id.settings_text7));
        page.findViewById(R.id.settings_text1).performClick();

        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        FlowStore.loadFlowState();
        assertEquals(10 * GB, FlowStore.FlowPrefs.flowQuota);
        assertEquals(GB, FlowStore.FlowPrefs.flowUsedQuota);
        assertEquals(8 * GB, FlowStore.FlowPrefs.flowWarningQuota);
        assertEquals(3, FlowStore.FlowPrefs.flowStartDate);

        // Passing the page's result code back to the home screen makes it show the 8 GB warning.
        shadowOf(home).receiveResult(request, shadowOf(page).getResultCode(), null);
        idle();
        assertEquals("预警：8.00GB", text(home, R.id.top_item_text8));

        // 新周期开始时把已用流量校准为 0
        enter(page, R.id.settings_lin3, "0");
        // After the second save, the result is passed back again so home reads the updated plan.
        page.findViewById(R.id.settings_text1).performClick();
        shadowOf(home).receiveResult(request, shadowOf(page).getResultCode(), null);
        idle();
        assertEquals("本月：" + FlowUtils.formatBytes(0), text(home, R.id.top_item_text7));
    }

    @Test
    public void entriesAreChecked() {
        SettingsFlowActivity page = Robolectric.buildActivity(SettingsFlowActivity.class).setup().get();
        // A warning amount is refused while no total has been set.
        page.findViewById(R.id.settings_lin4).performClick();
        assertEquals("请先设置总额度", ShadowToast.getTextOfLatestToast());
        // Empty input, non-numeric input and a warning above the total each get their own toast;
        // the refused 6 GB warning leaves the warning field at 未设置.
        enter(page, R.id.settings_lin2, "");
        assertEquals("请输入值", ShadowToast.getTextOfLatestToast());
        enter(page, R.id.settings_lin2, "abc");
        assertEquals("请输入有效值", ShadowToast.getTextOfLatestToast());
        enter(page, R.id.settings_lin2, "5");
        enter(page, R.id.settings_lin4, "6");
        assertEquals("预警额度不能超过总额度", ShadowToast.getTextOfLatestToast());
        assertEquals("未设置", text(page, R.id.settings_text6));
    }

    @Test
    public void saveNeedsUsageAccessAndBatteryExemptionAndKeepsOnlyTheShownTab() {
        SettingsFlowActivity page = Robolectric.buildActivity(SettingsFlowActivity.class).setup().get();
        enter(page, R.id.settings_lin2, "5");
        // settings_text3 switches to the unlimited tab, where the speed quota is then entered as
        // 20.
        page.findViewById(R.id.settings_text3).performClick();
        enter(page, R.id.settings_lin8, "20");

        usageAccess(false);
        // With usage access denied, the save shows a dialog naming that permission; once it is
        // allowed, the next save asks for battery exemption instead, and nothing has been stored
        // yet, so unlSpeedQuota is still -1.
        page.findViewById(R.id.settings_text1).performClick();
        assertTrue(latestDialogMessage().contains("使用情况权限"));
        usageAccess(true);
        page.findViewById(R.id.settings_text1).performClick();
        assertTrue(latestDialogMessage().contains("电池优化权限"));
        assertEquals(-1, FlowStore.FlowPrefs.unlSpeedQuota);

        exemptFromBatteryOptimization();
        page.findViewById(R.id.settings_text1).performClick();
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        // Saving from the unlimited tab sets flowOrUnl and stores 20 GB as its speed quota.
        assertTrue(FlowStore.FlowPrefs.flowOrUnl);
        assertEquals(20 * GB, FlowStore.FlowPrefs.unlSpeedQuota);
        // 未显示的流量套餐页的输入不保存
        assertEquals(-1, FlowStore.FlowPrefs.flowQuota);
    }

    @Test
    public void notificationsOffAskFirstAndBackLeavesUnsaved() throws Exception {
        // With notifications off, the home settings entry first shows a dialog instead of starting
        // the page; tapping 继续使用 then starts it for a result.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.refreshThread.join();
        idle();
        home.findViewById(R.id.top_item_lin6).performClick();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("继续使用", ((TextView) ask.findViewById(R.id.dialog_r4_cancel)).getText().toString());
        ask.findViewById(R.id.dialog_r4_cancel).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;

        SettingsFlowActivity page = Robolectric.buildActivity(SettingsFlowActivity.class, request).setup().get();
        enter(page, R.id.settings_lin2, "5");
        // Back arrives as a key-up event; the page finishes without saving, so the 5 entered never
        // reaches the stored plan.
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        FlowStore.loadFlowState();
        assertEquals(-1, FlowStore.FlowPrefs.flowQuota);
    }
}
