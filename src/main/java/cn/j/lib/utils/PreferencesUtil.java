/*
 * Stores and reads single values in the application's shared preferences. The typed setter or
 * getter is chosen from the runtime type of the value or default passed in; String, Boolean,
 * Integer, Float and Long are handled.
 */
package cn.j.lib.utils;

import android.content.SharedPreferences;

import cn.j.lib.JcnApplication;

public class PreferencesUtil {

    public static <T> void putPreferences(String key, T vaule) {
        SharedPreferences.Editor editor = JcnApplication.preferences.edit();
        // A value of any other type, including null, writes nothing, though commit still runs.
        if (vaule instanceof String) {
            editor.putString(key, vaule.toString());
        } else if (vaule instanceof Boolean) {
            editor.putBoolean(key, (Boolean) vaule);
        } else if (vaule instanceof Integer) {
            editor.putInt(key, (Integer) vaule);
        } else if (vaule instanceof Float) {
            editor.putFloat(key, (Float) vaule);
        } else if (vaule instanceof Long) {
            editor.putLong(key, (Long) vaule);
        }
        // commit writes synchronously and blocks until the value is saved, while remove uses apply
        // instead.
        editor.commit();
    }

    public static <T> T getPreferences(String key, T defaultVaule) {

        // The default's type picks the getter, so it must match the stored type; SharedPreferences
        // throws ClassCastException when the key holds a different type.
        if (defaultVaule instanceof String) {
            return (T) JcnApplication.preferences.getString(key, defaultVaule.toString());

        } else if (defaultVaule instanceof Boolean) {
            return (T) Boolean.valueOf(JcnApplication.preferences.getBoolean(key, (Boolean) defaultVaule));

        } else if (defaultVaule instanceof Integer) {
            return (T) Integer.valueOf(JcnApplication.preferences.getInt(key, (Integer) defaultVaule));

        } else if (defaultVaule instanceof Float) {
            return (T) Float.valueOf(JcnApplication.preferences.getFloat(key, (Float) defaultVaule));

        } else if (defaultVaule instanceof Long) {
            return (T) Long.valueOf(JcnApplication.preferences.getLong(key, (Long) defaultVaule));
        }

        // Reached for a null default or any other type, in which case the key is not read at all.
        return null;
    }

    /**
     * 移除存储文件中的某条记录
     */
    public static void remove(String key){
        // Unlike the other two methods, this one checks preferences for null first.
        if (JcnApplication.preferences != null){
            JcnApplication.preferences.edit().remove(key).apply();
        }
    }
}
