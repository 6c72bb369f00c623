/*
 * Wraps one private SharedPreferences file, cached in a static field, for reading and writing
 * boolean and long values.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences prefs;
    public static String PREFS_NAME = "APP_INFO";
    /**
     * Only the first call's context is used. Later calls return the cached instance whatever
     * context they pass.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * prefs is null until getPrefs has run, so this and every accessor below throws
     * NullPointerException if called first.
     */
    public static boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    public static long getLong(String key, long value) {
        return prefs.getLong(key, value);
    }

    public static void putLong(String key, long value) {
        // apply() saves in the background, but the value can be read back at once from the same
        // instance.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
