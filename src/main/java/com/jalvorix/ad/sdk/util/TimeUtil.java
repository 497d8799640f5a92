/*
 * Time helpers: formatting a count of seconds as clock-style text, comparing two instants by local
 * calendar day, reading the current hour, and parsing the hour from colon-separated text.
 */
package com.jalvorix.ad.sdk.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Hour and minute parts appear only once their thresholds are reached. For example, 3725 gives
     * "01:02:05", 125 gives "02:05", 5 gives "05", 360000 gives "100:00:00", and negative input
     * gives "".
     */
    public static String formatDuration(long seconds) {
        String strDura = "";
        if (seconds >= 3600) {
            long hour = seconds / (3600);
            strDura += (hour >= 10 ? "" + hour : "0" + hour) + ":";
        }

        if (seconds >= 60) {
            long minute = ((seconds % 3600) / 60);
            strDura += (minute >= 10 ? "" + minute : "0" + minute) + ":";
        }

        if (seconds >= 0) {
            seconds = seconds % 60;
            strDura += (seconds >= 10 ? "" + seconds : "0" + seconds);
        }
        return strDura;
    }

    public static boolean isSameDayMillis(long oldTime, long newTime) {
        Date oldDate = new Date(oldTime);
        Date newDate = new Date(newTime);
        return isSameDay(oldDate, newDate);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; both calendars use the
        // default time zone, so "same day" means the same local date.
        return (cal1.get(1) == cal2.get(1)) && (cal1.get(2) == cal2.get(2))
                && (cal1.get(5) == cal2.get(5));
    }

    public static String currentHour() {
        long nowTime = System.currentTimeMillis();
        // "HH" yields a two-digit 24-hour value such as "09" in the default time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(
                "HH", Locale.getDefault());
        Date curTime = new Date(nowTime);
        return formatter.format(curTime);
    }

    public static int parseHour(String time) {
        int result = 0;
        if (!TextUtils.isEmpty(time)) {
            // Takes the text before the first colon, and only one leading zero is stripped, e.g.
            // "09:30" becomes "09", then "9", then 9. Null or empty input returns 0, and
            // non-numeric text throws NumberFormatException.
            String hourStr = time.split(":")[0];
            if (hourStr.startsWith("0")) {
                hourStr = hourStr.substring(1);
            }

            result = Integer.parseInt(hourStr);
        }
        return result;
    }

}
