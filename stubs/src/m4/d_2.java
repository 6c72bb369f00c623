// Stand-in for the callback type of a permission-request library that is not served (see j_2).
package m4;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface d_2 {

    /**
     * 有权限被授予时回调
     *
     * @param granted    被授予的权限
     * @param allGranted 申请的权限是否全部被授予
     */
    void a(List<String> granted, boolean allGranted);

    /**
     * 有权限被拒绝时回调
     *
     * @param denied        被拒绝的权限
     * @param neverAskAgain 是否有权限被永久拒绝（系统不再弹出申请）
     */
    void b(List<String> denied, boolean neverAskAgain);
}
