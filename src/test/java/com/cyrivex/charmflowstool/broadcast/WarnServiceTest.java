/*
 * Robolectric tests of WarnService's mobile data warnings. setUp clears the HostTraffic records
 * and the notified flags, then creates the service. use adds fresh mobile traffic. batteryChanged
 * sends a battery broadcast, idles the main looper and returns the title of the first posted
 * notification, then cancels all notifications so that each call sees only new ones. The tests
 * expect each threshold to notify once until resetNotifiedFlags is called.
 */
package com.cyrivex.charmflowstool.broadcast;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyrivex.charmflowstool.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.flow.FlowStore;
import app.util.PrefsHelper;
import host.HostTraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WarnServiceTest {
    /**
     * 2^30 = 1,073,741,824 bytes.
     */
    private static final long GB = 1L << 30;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.prefs = null;
        App.initLibraries();
        HostTraffic.clear();
        WarnService.resetNotifiedFlags();
        notifications = app.getSystemService(NotificationManager.class);
        Robolectric.buildService(WarnService.class).create();
    }

    /** 刚刚用掉的移动流量 */
    private static void use(long bytes) {
        long now = System.currentTimeMillis();
        // The record spans now-2000 to now-1000 ms, all as received bytes. A query counts it when
        // its window starts by now-2000 and ends at or after now-1000. Calls add up.
        HostTraffic.add(10001, ConnectivityManager.TYPE_MOBILE, now - 2000, now - 1000, bytes, 0);
    }

    /** 发出电量广播，返回随之发出的通知标题（没有则为 null），并清掉通知 */
    private String batteryChanged() {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        String title = posted.isEmpty() ? null : posted.get(0).extras.getString(Notification.EXTRA_TITLE);
        notifications.cancelAll();
        return title;
    }

    @Test
    public void eachThresholdIsNotifiedOnceUntilTheNextSave() {
        FlowStore.saveFlowState(2, -2, -2, -2, 10 * GB, 8 * GB, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2);
        // With 10 GB and 8 GB as the fifth and sixth values, 7 GB of use gives no title, 9 GB
        // gives the warning, and 11 GB gives the used-up title.
        use(7 * GB);
        assertNull(batteryChanged());
        use(2 * GB);
        assertEquals("预警值已到", batteryChanged());
        assertNull(batteryChanged());
        use(2 * GB);
        assertEquals("当前流量已用尽", batteryChanged());
        assertNull(batteryChanged());
        // 设置页每次保存都会重置
        WarnService.resetNotifiedFlags();
        // Use is still 11 GB, yet after the reset the warning title comes first again.
        assertEquals("预警值已到", batteryChanged());
    }

    @Test
    public void unlimitedPlanIsNotifiedAtItsLimit() {
        // The first value is 1 and the twelfth is 5 GB, so 6 GB of use passes that limit.
        FlowStore.saveFlowState(1, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, 5 * GB, -2, -2, -2, -2);
        use(6 * GB);
        assertEquals("限速值已到", batteryChanged());
    }
}
