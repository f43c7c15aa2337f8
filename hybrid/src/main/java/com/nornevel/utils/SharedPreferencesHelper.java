/*
 * Wraps one private SharedPreferences file in a shared instance that init creates; getInstance
 * returns null until init has run. saveData chooses the typed setter from the value's runtime
 * class, and getData chooses the typed getter from the default's runtime class, so a key must be
 * read with a default of the type it was stored as. Reading with a different type makes
 * SharedPreferences throw ClassCastException.
 */
package com.nornevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：值按默认值的类型存取（Boolean / Integer / Long / Float / String）。
 */
public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;
    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(CateringConfig.PROECT_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferencesHelper(context);
    }

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    public void saveData(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        // Any other value, including null and Double, is stored as String.valueOf: null becomes
        // "null" and 2.5 becomes "2.5".
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        e.apply();
    }

    public Object getData(String key, Object def) {
        if (def instanceof Boolean) return sp.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return sp.getInt(key, (Integer) def);
        if (def instanceof Long) return sp.getLong(key, (Long) def);
        if (def instanceof Float) return sp.getFloat(key, (Float) def);
        // A null default reads as getString with a null default.
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }
}
