/*
 * Reads and writes string and boolean settings in one private SharedPreferences file, opened
 * through the application context on each call. Writes use commit, which saves synchronously
 * before returning. A missing key reads as an empty string or as false.
 */
package com.obmerel.room.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmerel.room.APP;

public class PreferenceUtils {
    public static void setStringValue(String key, String value) {
        SharedPreferences pref = getSharedPreferences(APP.context());
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * The null branch returns the same empty string that a missing key gives.
     */
    public static String getStringValue(String key) {
        SharedPreferences pref = getSharedPreferences(APP.context());
        if (pref != null)
            return pref.getString(key, "");
        return "";
    }

    public static void setBooleanValue(String key, boolean value) {
        SharedPreferences pref = getSharedPreferences(APP.context());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Never returns null, since the primitive from getBoolean, false for a missing key, is boxed.
     */
    public static Boolean getBooleanValue(String key) {
        SharedPreferences pref = getSharedPreferences(APP.context());
        return pref.getBoolean(key, false);
    }

    private static SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences("Boluoroom", Context.MODE_PRIVATE);
    }
}
