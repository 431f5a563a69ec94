// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage in the SharedPreferences file "spUtils". The commit flag writes at once
 * instead of in the background.
 */
public class SPUtils {

    private static SPUtils sInstance;

    private SPUtils() {
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null) sInstance = new SPUtils();
        return sInstance;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean commit) {
        apply(sp().edit().putString(key, value), commit);
    }

    public void put(String key, boolean value) {
        apply(sp().edit().putBoolean(key, value), false);
    }

    public void put(String key, int value) {
        apply(sp().edit().putInt(key, value), false);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void remove(String key, boolean commit) {
        apply(sp().edit().remove(key), commit);
    }

    private static void apply(SharedPreferences.Editor editor, boolean commit) {
        if (commit) editor.commit();
        else editor.apply();
    }

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }
}
