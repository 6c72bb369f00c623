package app.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import f1.a_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class ViewBindingInflater {
    public static <Binding extends a_2> Binding inflate(Class<?> clazz, LayoutInflater inflater) {
        return inflateWithParent(clazz, inflater, null);
    }

    public static <Binding extends a_2> Binding inflateWithParent(Class<?> clazz, LayoutInflater inflater, ViewGroup parent) {
        return inflateBinding(clazz, inflater, parent, false);
    }

    /**
     * z is passed on as the boolean argument of the binding class's static inflate method. If
     * lookup or the call fails, the error is printed and requireNonNull then throws.
     */
    public static <Binding extends a_2> Binding inflateBinding(Class<?> clazz, LayoutInflater inflater, ViewGroup parent, boolean z) {
        Class<?> cls = getBindingClass(clazz);
        a_2 activityBinding = null;
        if (cls != null) {
            try {
                activityBinding = (a_2) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, Boolean.TYPE).invoke(null, inflater, parent, z);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Objects.requireNonNull(activityBinding);
        return (Binding) activityBinding;
    }

    /**
     * clazz's direct superclass must be generic, or the cast throws. Of its type arguments, the
     * last one assignable to a_2 wins, and null is returned if none is.
     */
    public static Class<?> getBindingClass(Class<?> clazz) {
        ParameterizedType parameterizedType = (ParameterizedType) clazz.getGenericSuperclass();
        Objects.requireNonNull(parameterizedType);
        Type[] actualTypeArguments = ((ParameterizedType) parameterizedType).getActualTypeArguments();
        Class<?> cls = null;
        for (Type type : actualTypeArguments) {
            if (type instanceof Class && a_2.class.isAssignableFrom((Class<?>) type)) {
                cls = (Class<?>) type;
            }
        }
        return cls;
    }
}
