package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        B binding = ViewBindingInflater.inflate(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        bind(binding);
    }

    /**
     * 绑定视图与事件，子类重写
     */
    public void bind(B binding) {
    }
}
