/*
 * Converts dp and sp to whole pixels using the display metrics of the given context.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

public class SizeUtils {

    public static int dpToPx(Context context, int dp) {
        // The int cast truncates. At density 1.5, a value of 3dp gives 4.5 and becomes 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, int sp) {
        return spToPx(context, (float) sp);
    }

    public static int spToPx(Context context, float sp) {
        // sp also applies the user's font scale, so the result changes with the system text size
        // setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
