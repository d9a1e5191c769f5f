package com.fenlerix.monotroch.base.commonutils;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's presenter and model from its class's generic arguments.
 */
public class TUtil {

    /**
     * Returns a new instance of the i-th type argument of o's superclass, or null when the class
     * is used raw or the type cannot be instantiated.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
            return ((Class<T>) arg).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
