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
     * Keys are 1-based, from 1 for January to 12 for December, unlike Calendar.MONTH which starts
     * at 0.
     */
    private static Map<Integer, String> months = new HashMap<>();

    static {
        // Names are resolved once when the class loads, so a later locale change does not update
        // them.
        months.put(1, ResourceUtils.getString2(R.string.january));
        months.put(2, ResourceUtils.getString2(R.string.february));
        months.put(3, ResourceUtils.getString2(R.string.march));
        months.put(4, ResourceUtils.getString2(R.string.april));
        months.put(5, ResourceUtils.getString2(R.string.may));
        months.put(6, ResourceUtils.getString2(R.string.june));
        months.put(7, ResourceUtils.getString2(R.string.july));
        months.put(8, ResourceUtils.getString2(R.string.august));
        months.put(9, ResourceUtils.getString2(R.string.september));
        months.put(10, ResourceUtils.getString2(R.string.october));
        months.put(11, ResourceUtils.getString2(R.string.november));
        months.put(12, ResourceUtils.getString2(R.string.december));
    }

    public static String getMonthName(int month) {
        // Takes Date.getMonth(), 0 for January; any month outside 0 to 11 gives null.
        return months.get(month + 1);
    }
}
