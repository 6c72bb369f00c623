/*
 * Dialog that inflates the binding type given as its generic argument, makes its root the content,
 * and then hands the binding to bind for subclasses to wire up. The title bar is requested off
 * before any content is set.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import app.util.ViewBindingInflater;
import viewbinding.ActivityBinding;

/**
 * 按泛型参数加载视图绑定的对话框。bind 在 onCreate 中调用，
 * 此时匿名子类的字段已初始化。
 */
public class InputDialog<B extends ActivityBinding> extends Dialog {

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 带父布局加载，保留根布局的宽高（如 ui_app_dialog 的 300dp）
        B binding = ViewBindingInflater.inflateWithParent(getClass(), getLayoutInflater(), new FrameLayout(getContext()));
        // Passing the root's own layout params keeps the width and height from its XML.
        setContentView(binding.getRoot(), binding.getRoot().getLayoutParams());
        // Called last, so the views are already attached to the dialog's window when the subclass
        // configures them.
        bind(binding);
    }

    /**
     * 绑定视图与事件，子类重写
     */
    public void bind(B binding) {
    }
}
