/*
 * Stores whether the user has accepted the user agreement and privacy policy as a single boolean
 * in a private preferences file of its own. The value is read through isAgreed and set only to
 * true through setAgreed, so nothing here ever clears it.
 */
package agreement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录用户是否已同意用户协议和隐私政策。
 * 同意前 PrefsHelper 尚未初始化，所以使用单独的存储。
 */
public class AgreementChecker {
    public static final String PREFS_NAME = "AGREEMENT";
    public static final String KEY_AGREED = "AGREED";

    public static boolean isAgreed(Context context) {
        return getPrefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(Context context) {
        // apply updates the in-memory value at once and writes it to disk in the background, so a
        // later isAgreed call sees true straight away.
        getPrefs(context).edit().putBoolean(KEY_AGREED, true).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
