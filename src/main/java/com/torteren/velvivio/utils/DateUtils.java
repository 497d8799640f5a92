/*
 * Converts between Unix timestamps in seconds and date text. The format overloads multiply seconds
 * by 1000 for SimpleDateFormat, the String overloads first read the digits with Long.parseLong,
 * and parse divides the parsed milliseconds back down to seconds.
 */
package com.torteren.velvivio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    public static String format(long timestamp, String pattern) {
        SimpleDateFormat sFormat = new SimpleDateFormat(pattern);
        return sFormat.format(timestamp * 1000L);
    }
    
    public static String format(String timestamp, String pattern) {
        long time = Long.parseLong(timestamp);
        return format(time, pattern);
    }

    public static String format(long timestamp) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sFormat = new SimpleDateFormat(pattern);
        return sFormat.format(timestamp * 1000L);
    }
    
    public static String format(String time) {
    	long timestamp = Long.parseLong(time);
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sFormat = new SimpleDateFormat(pattern);
        return sFormat.format(timestamp * 1000L);
    }
    
    public static String format2(long timestamp) {
        // Both values are whole days since the epoch. A gap above 1 picks the month-day pattern,
        // so a time two or more days ago shows a date, while today, yesterday or a future time
        // shows HH:mm.
        long curr = System.currentTimeMillis() / (1000 * 60 * 60 * 24);
        long day = (timestamp ) / (60 * 60 * 24);
        String pattern;
         if (curr - day > 1) {
            pattern = "M月-d日";
        } else {
            pattern = "HH:mm";
        }
        SimpleDateFormat sFormat = new SimpleDateFormat(pattern);
        return sFormat.format(timestamp * 1000L);
    }

    public static long parse(String dateStr, String pattern) throws ParseException {
        SimpleDateFormat sFormat = new SimpleDateFormat(pattern);
        return sFormat.parse(dateStr).getTime() / 1000;
    }
    
}
