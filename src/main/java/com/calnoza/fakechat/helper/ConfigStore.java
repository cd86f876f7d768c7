/*
 * Looks a value up by resource name at run time instead of by a compiled id.
 */
package com.calnoza.fakechat.helper;

import android.content.Context;

import com.calnoza.fakechat.MainApplication;

/**
 * Reads a configuration value: the app's string resource with the given name, null if none.
 */
public class ConfigStore {

    public static String getValue(String key) {
        Context context = MainApplication.getInstance();
        // Returns 0 when no string resource has that name, which gives null below; for example
        // "unity_game_id" resolves only if strings.xml defines it.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
