/*
 * Tests the launch flow. On a first start MainActivity shows a PrivacyDialog: agreeing records the
 * agreement, configures the libraries, sets up prefs and opens the home screen, while disagreeing
 * does none of these; once the agreement is recorded, a later start goes straight home. It also
 * checks that the agreement links and the settings page open the user-agreement and privacy-policy
 * pages, that those pages mention the app name, and that the back-icon tap guard ignores a tap
 * within 500 ms. reset clears the static setup flags and the last click time before each test.
 */
package com.cyrivex.charmflowstool.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cyrivex.charmflowstool.R;
import com.example.threetool.activity.PrivacyActivity;
import com.example.threetool.activity.SetActivity;
import com.example.threetool.activity.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import agreement.AgreementChecker;
import app.util.PrefsHelper;
import dialog.PrivacyDialog;
import library.LibraryInit;
import util.ClickUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        PrefsHelper.prefs = null;
        LibraryInit.configured = false;
        // With the last click time at 0, the first tap in a test is never taken as a repeat.
        ClickUtil.lastClickTime = 0;
    }

    private Dialog start() {
        // setup runs the launcher activity, and any dialog it shows is read back as the latest
        // dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    private Class<?> nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started or the intent names no explicit component.
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartAgreeSetsUpAndOpensHome() {
        Dialog dialog = start();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.privacy_msg)).getText().toString();
        assertTrue(text.contains("《用户协议》") && text.contains("《隐私政策》"));

        dialog.findViewById(R.id.privacy_agree).performClick();
        assertTrue(AgreementChecker.isAgreed(app));
        assertTrue(LibraryInit.configured);
        assertTrue(PrefsHelper.prefs != null);
        assertEquals(IndexActivity.class, nextStarted());
    }

    @Test
    public void disagreeSetsUpNothingAndStaysOffHome() {
        Dialog dialog = start();
        // Disagreeing closes the dialog and leaves every setup step undone and no page started.
        dialog.findViewById(R.id.privacy_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AgreementChecker.isAgreed(app));
        assertFalse(LibraryInit.configured);
        assertNull(PrefsHelper.prefs);
        assertNull(nextStarted());
    }

    @Test
    public void laterStartGoesStraightHome() {
        AgreementChecker.setAgreed(app);
        Dialog dialog = start();
        // Some dialog may still appear, but it must not be the privacy dialog.
        assertTrue(dialog == null || !(dialog instanceof PrivacyDialog));
        assertEquals(IndexActivity.class, nextStarted());
    }

    @Test
    public void agreementNamesOpenTheirPagesWithTheAppName() {
        TextView message = start().findViewById(R.id.privacy_msg);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertEquals(UserActivity.class, nextStarted());
        links[1].onClick(message);
        assertEquals(PrivacyActivity.class, nextStarted());

        // Each agreement page must include the app_name string in its body text.
        String name = app.getString(R.string.app_name);
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("用户协议", user.binding.tvTitle.getText().toString());
        assertTrue(user.binding.tvContent.getText().toString().contains(name));
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("隐私政策", privacy.binding.titleView.getText().toString());
        assertTrue(privacy.binding.policyView.getText().toString().contains(name));
    }

    @Test
    public void backIconClosesPageButIgnoresSecondTapWithin500ms() {
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Activity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        privacy.findViewById(R.id.back_button).performClick();
        assertTrue(privacy.isFinishing());

        // The click guard's last click time is shared, so this tap on another page comes within
        // 500 ms of the privacy page's tap and is ignored; after 500 ms of looper time, the next
        // tap goes through.
        user.findViewById(R.id.iv_back).performClick();
        assertFalse(user.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        user.findViewById(R.id.iv_back).performClick();
        assertTrue(user.isFinishing());
    }

    @Test
    public void settingsPageFromHomeOpensBothAgreementPages() {
        AgreementChecker.setAgreed(app);
        start();
        // Takes the home start left by MainActivity off the queue, so the next check sees only
        // what the settings icon starts.
        nextStarted();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The top_image0 icon on the home screen opens SetActivity, whose two rows open the two
        // agreement pages.
        index.findViewById(R.id.top_image0).performClick();
        assertEquals(SetActivity.class, nextStarted());

        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.set_user).performClick();
        assertEquals(UserActivity.class, nextStarted());
        set.findViewById(R.id.set_privacy).performClick();
        assertEquals(PrivacyActivity.class, nextStarted());
    }
}
