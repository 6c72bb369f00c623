/*
 * Writes info-level messages under the app-wide log tag.
 */
package app.util;

import android.util.Log;

import base.Constants;

public class LogUtils {

    public static void log(String message) {
        Log.i(Constants.TAG, message);
    }
}
