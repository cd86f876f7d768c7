/*
 * Formats epoch milliseconds as HH:mm in the default time zone; 0 in UTC+8 gives "08:00".
 */
package com.calnoza.fakechat.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    /**
     * 将时间格式化（时:分，24小时）
     *
     */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm").format(new Date(timeMillis));
    }
}
