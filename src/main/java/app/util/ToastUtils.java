/*
 * Shows a short toast, first cancelling the one kept in the static field so that only the newest
 * stays.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Toast toast;

    public static void show(Context context, String content) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.show();
    }


}
