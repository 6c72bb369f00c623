// Stand-in for a permission-request library that is not served. It works over the platform's own
// permission calls: checkSelfPermission, the app-details settings page, and a request made by a
// headless fragment, which receives the system's answer in onRequestPermissionsResult.
package m4;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {

    private static final String TAG = "m4.j_2";
    private static final int REQUEST_CODE = 1025;

    private final Context context;
    private String[] permissions;

    private j_2(Context context) {
        this.context = context;
    }

    /**
     * 权限是否全部已授予
     */
    public static boolean d(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开本应用的系统设置详情页，由用户手动开启权限
     */
    public static void k(Context context, String[] permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 创建申请，context 须为 Activity
     */
    public static j_2 l(Context context) {
        return new j_2(context);
    }

    /**
     * 设置要申请的权限
     */
    public j_2 f(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 向系统申请权限，结果交给 callback
     */
    public void g(d_2 callback) {
        Activity activity = (Activity) context;
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * 无界面的 Fragment，只用来接收系统返回的申请结果
     */
    public static class RequestFragment extends Fragment {
        d_2 callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (!granted.isEmpty()) {
                callback.a(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                // 被拒绝且系统不再需要解释的权限，视为永久拒绝
                boolean neverAskAgain = false;
                for (String permission : denied) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        neverAskAgain = true;
                    }
                }
                callback.b(denied, neverAskAgain);
            }
        }
    }
}
