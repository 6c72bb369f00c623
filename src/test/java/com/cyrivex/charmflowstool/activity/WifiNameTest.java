/*
 * Robolectric tests of the home screen's Wi-Fi name row, in which the test plays the system's part
 * in a location permission request. setUp gives the shadow WifiManager the SSID HomeNet before it
 * builds IndexActivity. askForWifiName clicks the row and then its dialog's OK, and answer replies
 * to the request that click started. The tests then read top_item_text4, the latest toast, or the
 * dialog that offers the settings page.
 */
package com.cyrivex.charmflowstool.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.cyrivex.charmflowstool.App;
import com.cyrivex.charmflowstool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import app.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiNameTest {
    // 系统权限申请结果里的两个 extra（PackageManager 的隐藏常量）
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private Application app;
    private IndexActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // PrefsHelper.prefs is a static field and can outlive an earlier test's Application, so it
        // is cleared before App.initLibraries runs against this test's Application.
        PrefsHelper.prefs = null;
        App.initLibraries();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // With Robolectric's paused main looper, work posted during setup runs only when the
        // looper is idled.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void gps(boolean on) {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** 点首页的定位行，在权限说明弹窗上点“前往授予” */
    private void askForWifiName() {
        home.findViewById(R.id.top_item_lin3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_r4_ok).performClick();
    }

    /** 像系统那样回答最近一次权限申请 */
    private void answer(boolean granted) {
        // requestPermissions starts the system's permission activity for a result; this takes that
        // queued intent, whose NAMES extra lists the permissions asked for. If nothing is queued
        // the value is null, and the next line throws NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        String[] permissions = request.intent.getStringArrayExtra(NAMES);
        // Granting first makes later checkSelfPermission calls agree with the answer; a refusal
        // revokes nothing that was granted before.
        if (granted) shadowOf(app).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The platform Activity passes a result for its permission request to the requester's
        // onRequestPermissionsResult, reading names and results from these two extras.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, permissions).putExtra(RESULTS, results));
        idle();
    }

    @Test
    public void grantedWithGpsOnShowsTheWifiName() {
        gps(true);
        askForWifiName();
        answer(true);
        assertEquals("HomeNet", ((TextView) home.findViewById(R.id.top_item_text4)).getText().toString());
    }

    @Test
    public void refusalsAndGpsOff() {
        gps(false);
        // With a rationale to show, j_2's fragment reports the refusal with neverAskAgain false,
        // so a toast is expected rather than the settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        askForWifiName();
        answer(false);
        assertEquals("权限授予失败", ShadowToast.getTextOfLatestToast());

        askForWifiName();
        answer(true);
        // The permission is granted now, but GPS is still off, so the toast reports GPS instead of
        // showing a name.
        assertEquals("未打开GPS", ShadowToast.getTextOfLatestToast());

        // 永久拒绝：弹出引导去设置页的对话框
        shadowOf(app).denyPermissions(LOCATION);
        // The grant from the answer above still holds, so it is revoked first; with no rationale
        // to show, j_2 then reports the next refusal with neverAskAgain true.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, false);
        askForWifiName();
        answer(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_r4_msg)).getText().toString().contains("权限管理"));
        dialog.findViewById(R.id.dialog_r4_ok).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // 在系统设置里手动授予后，再点定位行直接显示WIFI名称
        shadowOf(app).grantPermissions(LOCATION);
        gps(true);
        home.findViewById(R.id.top_item_lin3).performClick();
        idle();
        assertEquals("HomeNet", ((TextView) home.findViewById(R.id.top_item_text4)).getText().toString());
    }
}
