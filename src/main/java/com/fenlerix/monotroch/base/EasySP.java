package com.fenlerix.monotroch.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. Every caller goes through init(Context), which returns a wrapper over
 * the one app-wide preference file. Missing keys read as "", 0 or false.
 */
public class EasySP {

    private static final String SP_NAME = "monotroch_sp";
    private final SharedPreferences sp;

    private EasySP(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static EasySP init(Context context) {
        return new EasySP(context);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public EasySP putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public EasySP putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public EasySP putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public EasySP remove(String key) {
        sp.edit().remove(key).apply();
        return this;
    }
}
