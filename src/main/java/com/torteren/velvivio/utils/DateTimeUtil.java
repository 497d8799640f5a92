package com.torteren.velvivio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Turns a time given as epoch seconds or "yyyy-MM-dd HH:mm:ss" into "刚刚", "n分钟前",
     * "n小时前", "n天前" or, after a week, "yyyy-MM-dd". Text that is neither comes back as is.
     */
    public static String convert2ReadableDateTime(String time) {
        Date date;
        try {
            date = time.matches("\\d+") ? new Date(Long.parseLong(time) * 1000L)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (Exception e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
