/*
 * Wraps SharedPreferences reads and writes on the application context, and each call opens the
 * named preferences file in private mode. The general methods take the file name, while the prank
 * methods always use the "sp_prank" file. Most writes use commit, which writes to disk before
 * returning. putPrankString uses apply, which returns at once and writes in the background.
 */
package com.calnoza.fakechat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnoza.fakechat.MainApplication;

public class PrefsUtils {

    public static String getString(String spName, String key) {
        // A missing key reads as the empty string here and as -1 from the two-argument getInt, so
        // a stored "" or -1 cannot be told apart from an absent key.
        return getString(spName, key, "");
    }

    public static void putString(String spName, String key, String value) {

        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);

        // commit blocks the calling thread on the disk write and returns a success flag, which is
        // dropped here.
        preferences.edit().putString(key, value).commit();
    }

    public static int getInt(String spName, String key) {
        return getInt(spName, key, -1);
    }

    public static int getInt(String spName, String key, int defValue) {
        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);

        return preferences.getInt(key, defValue);
    }

    public static void putInt(String spName, String key, int value) {

        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);

        preferences.edit().putInt(key, value).commit();
    }

    public static void putBoolean(String spName, String key, Boolean value) {

        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);

        // A null Boolean throws NullPointerException when unboxed, and the same holds for putLong
        // and for getBoolean's default.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String spName, String key, Boolean defValue) {

        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);

        // defValue is returned only when the key is absent; a key stored with another type throws
        // ClassCastException.
        return preferences.getBoolean(key, defValue);
    }

    public static void putLong(String spName, String key, Long value) {

        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);

        preferences.edit().putLong(key, value).commit();
    }

    public static String getString(String spName, String key, String defValue) {
        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);

        return preferences.getString(key, defValue);
    }

    public static void putPrankString(String key, String value) {
        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences("sp_prank", Context.MODE_PRIVATE);

        // apply returns before the write reaches disk, yet reads in this process see the new value
        // right away.
        preferences.edit().putString(key, value).apply();
    }

    public static String getPrankString(String key) {
        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences("sp_prank", Context.MODE_PRIVATE);

        return preferences.getString(key, "");
    }

    public static void putPrankBoolean(String key, Boolean value) {

        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences("sp_prank", Context.MODE_PRIVATE);

        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getPrankBoolean(String key) {

        SharedPreferences preferences = MainApplication
                .getInstance()
                .getSharedPreferences("sp_prank", Context.MODE_PRIVATE);

        // An absent prank flag reads as false.
        return preferences.getBoolean(key, false);
    }

}
