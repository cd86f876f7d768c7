/*
 * Resolves colors, drawables and strings through the application's resources, so results follow
 * the application configuration rather than any activity's. getColor and getDrawable apply no
 * theme.
 */
package com.calnoza.fakechat.util;

import android.graphics.drawable.Drawable;

import com.calnoza.fakechat.MainApplication;

public class ResourceUtils {

    public static int getColor(int resId) {
        return MainApplication.getInstance().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return MainApplication.getInstance().getResources().getDrawable(resId);
    }

    public static String getString(int resId) {
        return MainApplication.getInstance().getResources().getString(resId);
    }
}
