package app.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import viewbinding.ActivityBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class ViewBindingInflater {
    public static <Binding extends ActivityBinding> Binding inflate(Class<?> clazz, LayoutInflater inflater) {
        return inflateWithParent(clazz, inflater, null);
    }

    public static <Binding extends ActivityBinding> Binding inflateWithParent(Class<?> clazz, LayoutInflater inflater, ViewGroup parent) {
        return inflateBinding(clazz, inflater, parent, false);
    }

    /**
     * attachToParent is passed on as the boolean argument of the binding class's static inflate
     * method. If lookup or the call fails, the error is printed and requireNonNull then throws.
     */
    public static <Binding extends ActivityBinding> Binding inflateBinding(Class<?> clazz, LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Class<?> cls = getBindingClass(clazz);
        ActivityBinding activityBinding = null;
        if (cls != null) {
            try {
                activityBinding = (ActivityBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, Boolean.TYPE).invoke(null, inflater, parent, attachToParent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Objects.requireNonNull(activityBinding);
        return (Binding) activityBinding;
    }

    /**
     * clazz's direct superclass must be generic, or the cast throws. Of its type arguments, the
     * last one assignable to ActivityBinding wins, and null is returned if none is.
     */
    public static Class<?> getBindingClass(Class<?> clazz) {
        ParameterizedType parameterizedType = (ParameterizedType) clazz.getGenericSuperclass();
        Objects.requireNonNull(parameterizedType);
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        Class<?> cls = null;
        for (Type type : actualTypeArguments) {
            if (type instanceof Class && ActivityBinding.class.isAssignableFrom((Class<?>) type)) {
                cls = (Class<?>) type;
            }
        }
        return cls;
    }
}
