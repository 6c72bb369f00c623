/*
 * Base Activity that builds its content from the view-binding type given as its generic argument,
 * stores it in two fields and then calls initView. A subclass that extends it raw, with no type
 * argument, gets only the context field set and must call setContentView itself; initView is not
 * called for it.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.ParameterizedType;

import app.util.ToastUtils;
import app.util.ViewBindingInflater;
import viewbinding.ActivityBinding;

/**
 * 页面基类：按泛型参数加载视图绑定并设为内容，再调用 initView。
 * 不带泛型参数的子类自行设置内容视图。
 */
public class BaseActivity<B extends ActivityBinding> extends Activity {
    public B binding;
    /**
     * Holds the same object as binding. Subclasses can use either name.
     */
    public B mBinding;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any early return, so raw subclasses have it as well.
        context = this;
        // The binding class comes from the subclass's declared type argument. Without one there is
        // no class to inflate, so setup stops here.
        if (!(getClass().getGenericSuperclass() instanceof ParameterizedType)) {
            return;
        }
        binding = ViewBindingInflater.inflate(getClass(), getLayoutInflater());
        mBinding = binding;
        setContentView(binding.getRoot());
        // Runs only after setContentView, so overrides can use the views right away.
        initView(savedInstanceState);
    }

    /**
     * 初始化视图，子类重写
     */
    public void initView(Bundle savedInstanceState) {
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    public void showError(String message) {
        ToastUtils.show(this, message);
    }

    public void openPage(Class<?> page) {
        startActivity(new Intent(this, page));
    }

    public void openPageForResult(Class<?> page, int requestCode) {
        startActivityForResult(new Intent(this, page), requestCode);
    }

    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }
}
