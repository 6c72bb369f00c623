/*
 * Lets code reach any binding's layout through its root view.
 */
package viewbinding;

import android.view.View;

/**
 * 视图绑定类的公共接口，getRoot 返回布局的根视图
 */
public interface ActivityBinding {
    View getRoot();
}
