package com.calnoza.fakechat.util;

import android.util.TypedValue;

import com.calnoza.fakechat.MainApplication;

/**
 * Converts dp to whole pixels with the application's display metrics.
 */
public class DimenUtils {

    /**
     * Multiplies dp by the display density and truncates: 10 dp at density 2.75 gives 27.5, cast
     * to 27.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                MainApplication.getInstance().getResources().getDisplayMetrics());
    }
}
