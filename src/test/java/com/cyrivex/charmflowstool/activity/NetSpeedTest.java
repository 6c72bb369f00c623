/*
 * Runs the speed-test page against a local EchoPeer whose address is set through the
 * speedtest.host and speedtest.port system properties. It checks the ping and speed results, the
 * network label, refusal while offline, a second tap being ignored during a run, and a timeout
 * against a server that never answers. The active network is set on the shadow ConnectivityManager
 * before each page is built.
 */
package com.cyrivex.charmflowstool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import app.util.ToastUtils;
import speedtest.EchoPeer;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedTest {
    private final EchoPeer peer = new EchoPeer();

    @Before
    public void setUp() throws Exception {
        ToastUtils.toast = null;
        System.setProperty("speedtest.host", "127.0.0.1");
        // start(0) returns the port the peer listens on, and that port is published for the page
        // to use.
        System.setProperty("speedtest.port", String.valueOf(peer.start(0)));
    }

    @After
    public void tearDown() {
        // Stopping the peer and clearing both properties keeps one test's endpoint from carrying
        // over into the next.
        peer.stop();
        System.clearProperty("speedtest.host");
        System.clearProperty("speedtest.port");
    }

    /** Opens the page with the given active network type, or offline for -1. */
    private NetSpeedActivity open(int type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means offline; otherwise a connected NetworkInfo of the given type
        // is installed.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        return Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** Runs the main looper until the button reads 开始测速 again (at most 20 s). */
    private static void awaitIdleButton(NetSpeedActivity page) throws InterruptedException {
        // Up to 1000 rounds of 20 ms. Each round sleeps so the background run can progress, then
        // idles the looper so its posted UI updates are applied.
        for (int i = 0; i < 1000 && !"开始测速".equals(text(page.binding.netTx1)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserted again so that running out of rounds fails the test here.
        assertEquals("开始测速", text(page.binding.netTx1));
    }

    @Test
    public void speedTestShowsPingAndSpeedsThenReadyAgain() throws Exception {
        // Each echo is delayed by 2 ms, which is why the ping shown must be at least 2.
        peer.delayMillis = 2;
        NetSpeedActivity page = open(ConnectivityManager.TYPE_WIFI);
        assertEquals("WIFI", page.binding.netPkSp.titleStr);

        page.binding.netTx1.performClick();
        // The button text changes on the tap itself, before any result arrives.
        assertEquals("测速中...", text(page.binding.netTx1));
        awaitIdleButton(page);

        assertFalse(page.testing);
        // netT1 holds a whole-number ping, netT2 and netT3 hold positive speeds, and their unit
        // labels end in bps.
        assertTrue(Integer.parseInt(text(page.binding.netT1)) >= 2);
        assertTrue(Double.parseDouble(text(page.binding.netT2)) > 0);
        assertTrue(Double.parseDouble(text(page.binding.netT3)) > 0);
        assertTrue(text(page.binding.netTt2).endsWith("bps"));
        assertTrue(text(page.binding.netTt3).endsWith("bps"));
    }

    @Test
    public void offlineRefusesAndMobileIsLabelledAndSecondTapIgnored() throws Exception {
        NetSpeedActivity offline = open(-1);
        assertEquals("网络不可用", offline.binding.netPkSp.titleStr);
        // While offline, a tap only shows a toast and never starts a run, so the button keeps its
        // idle text.
        offline.binding.netTx1.performClick();
        assertEquals("当前网络未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.testing);
        assertEquals("开始测速", text(offline.binding.netTx1));

        peer.delayMillis = 2;
        NetSpeedActivity mobile = open(ConnectivityManager.TYPE_MOBILE);
        assertEquals("手机流量", mobile.binding.netPkSp.titleStr);
        mobile.binding.netTx1.performClick();
        // The second tap during the run leaves startThread as the same Thread object, so no second
        // run is started.
        Thread first = mobile.startThread;
        mobile.binding.netTx1.performClick();
        assertSame(first, mobile.startThread);
        awaitIdleButton(mobile);
        assertFalse(mobile.testing);
    }

    @Test
    public void noAnswerTimesOut() throws Exception {
        // Accepts connections (backlog) but never reads or answers.
        try (ServerSocket silent = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("speedtest.port", String.valueOf(silent.getLocalPort()));
            NetSpeedActivity page = open(ConnectivityManager.TYPE_WIFI);
            // A 300 ms limit sends the run down the timeout path; it ends with the 测速超时 toast, and
            // the speed field stays 0.
            page.timeoutMillis = 300;
            page.binding.netTx1.performClick();
            awaitIdleButton(page);

            assertEquals("测速超时", ShadowToast.getTextOfLatestToast());
            assertFalse(page.testing);
            assertEquals("0", text(page.binding.netT2));
        }
    }
}
