/*
 * Finds a view by id below a root, never the root itself, by searching each direct child's subtree
 * in index order.
 */
package viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    /**
     * 在根视图的子视图中按 id 查找，不匹配根视图本身
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A root that is not a ViewGroup has no children, so the result is null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
