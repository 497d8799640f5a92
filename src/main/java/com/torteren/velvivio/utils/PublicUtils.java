package com.torteren.velvivio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublicUtils {

    /**
     * Counts one user event in both statistics services.
     */
    public static void onEvent(Context context, String eventId) {
        StatService.onEvent(context, eventId, "pass");
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 becomes 138****5678.
     */
    public static String getMaskedPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not match.
     */
    public static Date strToDateLong(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whole days from the given date until now; a null date counts as long ago.
     */
    public static int getHowDate(Date date) {
        if (date == null) {
            return Integer.MAX_VALUE;
        }
        return (int) ((System.currentTimeMillis() - date.getTime()) / (24L * 60 * 60 * 1000));
    }
}
