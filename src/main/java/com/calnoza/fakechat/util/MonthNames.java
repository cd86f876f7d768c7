/*
 * Maps the month numbers 1 to 12 to localized names once, when the class loads, and looks them up
 * by a zero-based month.
 */
package com.calnoza.fakechat.util;

import com.calnoza.fakechat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存月份名字
 *
 */
public class MonthNames {
    /**
     * Filled only by the static block below, so the names stay in the language that was active at
     * class load.
     */
    private static Map<Integer, String> months = new HashMap<>();

    static {
        months.put(1, ResourceUtils.getString(R.string.january));
        months.put(2, ResourceUtils.getString(R.string.february));
        months.put(3, ResourceUtils.getString(R.string.march));
        months.put(4, ResourceUtils.getString(R.string.april));
        months.put(5, ResourceUtils.getString(R.string.may));
        months.put(6, ResourceUtils.getString(R.string.june));
        months.put(7, ResourceUtils.getString(R.string.july));
        months.put(8, ResourceUtils.getString(R.string.august));
        months.put(9, ResourceUtils.getString(R.string.september));
        months.put(10, ResourceUtils.getString(R.string.october));
        months.put(11, ResourceUtils.getString(R.string.november));
        months.put(12, ResourceUtils.getString(R.string.december));
    }

    /**
     * getMonthName(0) returns the january string and getMonthName(11) the december one.
     */
    public static String getMonthName(int month) {
        // Takes Date.getMonth(), 0 for January; any month outside 0 to 11 gives null.
        return months.get(month + 1);
    }
}
