package com.torteren.velvivio.web.entity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Formats an epoch-seconds string as "H:mm" when it falls on today, else "M月d日".
 */
public final class ReadableTime {

    private ReadableTime() {
    }

    public static String format(String createTime) {
        if (createTime == null || createTime.isEmpty()) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(Long.parseLong(createTime) * 1000);
        boolean today = now.get(Calendar.YEAR) == when.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == when.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "H:mm" : "M月d日").format(when.getTime());
    }
}
