// Replaces blankj utilcode's SPUtils: one named SharedPreferences file per getInstance(name). The
// callers use both the real member names and the obfuscated ones (a = put / clear, b = getString /
// getBoolean with default / put int, c = getInt, e = getBoolean). A put with isCommit true writes
// synchronously (commit), otherwise apply. Missing keys read as "" / -1 / false, or the default.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private final SharedPreferences sp;

    SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    private void save(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        save(sp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean isCommit) {
        save(sp.edit().putInt(key, value), isCommit);
    }

    public void put(String key, boolean value) {
        save(sp.edit().putBoolean(key, value), false);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void clear() {
        save(sp.edit().clear(), false);
    }

    // ---- obfuscated names used by the callers ----

    /** put(String, String) */
    public void a(String key, String value) {
        put(key, value);
    }

    /** put(String, String, isCommit) */
    public void a(String key, String value, boolean isCommit) {
        put(key, value, isCommit);
    }

    /** put(String, int, isCommit) */
    public void a(String key, int value, boolean isCommit) {
        put(key, value, isCommit);
    }

    /** put(String, boolean) */
    public void a(String key, boolean value) {
        put(key, value);
    }

    /** clear */
    public void a() {
        clear();
    }

    /** getString(String) */
    public String b(String key) {
        return getString(key);
    }

    /** getString(String, default) */
    public String b(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /** getBoolean(String, default) */
    public boolean b(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /** put(String, int) */
    public void b(String key, int value) {
        put(key, value);
    }

    /** getInt(String) */
    public int c(String key) {
        return getInt(key);
    }

    /** getInt(String, default) */
    public int c(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /** getBoolean(String) */
    public boolean e(String key) {
        return getBoolean(key);
    }
}
