/*
 * Reads the lowercased language code from the application's current configuration and tests it for
 * Arabic.
 */
package com.calnoza.fakechat.util;

import android.util.Log;

import com.calnoza.fakechat.MainApplication;

import java.util.Locale;

public class LocaleUtils {

    public static final String LOG_TAG = "LocaleUtils";

    public static boolean isArabic() {
        Log.e(LOG_TAG, "isAr: 读取到的语言：" + getLanguage());
        // Uses contains rather than equals, so any code holding "ar" matches.
        return getLanguage().contains("ar");
    }

    public static String getLanguage() {
        Locale locale = MainApplication.getInstance().getResources().getConfiguration().locale;
        return locale.getLanguage().toLowerCase();
    }


}
