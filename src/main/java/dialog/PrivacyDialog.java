/*
 * Modal first-launch dialog that shows a message with two tappable links, to the user agreement
 * page and to the privacy policy page, and then reports the choice through Callback. Agree stores
 * acceptance through AgreementChecker and disagree stores nothing. In both cases the dialog is
 * dismissed before the callback runs. The app name in the message comes from AppInfo, so it must
 * be set before the dialog is created.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyrivex.charmflowstool.R;
import com.example.threetool.activity.PrivacyActivity;
import com.example.threetool.activity.UserActivity;

import agreement.AgreementChecker;
import app.AppInfo;

/**
 * 首次启动的用户协议与隐私政策弹窗
 */
public class PrivacyDialog extends Dialog {

    public interface Callback {
        /**
         * @param agreed 是否同意
         */
        void onResult(boolean agreed);
    }

    /**
     * The hosting Activity is used to save the agreement and to start the link pages.
     */
    public final Activity activity;
    public final Callback callback;

    public PrivacyDialog(Activity activity, Callback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        // Back and outside taps cannot close the dialog, so a decision can only come from one of
        // its two buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_privacy_dialog);

        // If AppInfo's name has not been set yet, the string concatenation puts the text "null" in
        // the message.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + AppInfo.get().getName() + "！请您仔细阅读");
        appendLink(text, "《用户协议》", UserActivity.class);
        text.append("和");
        appendLink(text, "《隐私政策》", PrivacyActivity.class);
        text.append("，点击“同意”即表示您已阅读并同意上述协议。");
        TextView message = findViewById(R.id.privacy_msg);
        message.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.privacy_agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.privacy_disagree).setOnClickListener(this::onDisagreeClick);
    }

    /**
     * Appends the link text and spans exactly those characters. start is taken before the append,
     * so the span covers only the name.
     */
    private void appendLink(SpannableStringBuilder text, String name, Class<?> page) {
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the page on top of the activity while the dialog stays open.
                activity.startActivity(new Intent(activity, page));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void onAgreeClick(View view) {
        // Acceptance is saved before the callback, so code run from the callback already sees
        // isAgreed as true.
        AgreementChecker.setAgreed(activity);
        dismiss();
        callback.onResult(true);
    }

    private void onDisagreeClick(View view) {
        // Nothing is saved on refusal, so AgreementChecker still returns false afterwards.
        dismiss();
        callback.onResult(false);
    }
}
