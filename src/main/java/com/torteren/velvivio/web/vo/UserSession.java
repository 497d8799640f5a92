package com.torteren.velvivio.web.vo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectSession;

import java.io.File;
import java.util.UUID;

/**
 * The logged-in user's token and profile. The profile is cached as JSON in SharedPreferences; the
 * token itself is kept by GaiZhuangApplication.
 */
public class UserSession {
    private static final String PREFS_NAME = "user_session";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_UID = "uid";

    private String userToken;
    private UserInfo userInfo = new UserInfo();
    private ImageSelectSession imageSelectSession;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Leaves userInfo null when nothing is cached or the cache cannot be read.
     */
    public void loadUserInfoFromCache(Context context) {
        String json = prefs(context).getString(KEY_USER_INFO, null);
        userInfo = null;
        if (json != null) {
            try {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null userInfo clears the cache.
     */
    public void saveUserInfoToCache(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (userInfo == null) {
            editor.remove(KEY_USER_INFO);
        } else {
            editor.putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        }
        editor.apply();
    }

    /**
     * A random id made on first use and kept for the install, sent as the Uuid header.
     */
    public String getUid() {
        SharedPreferences p = prefs(GaiZhuangApplication.getInstance());
        String uid = p.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            p.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }

    public ImageSelectSession getImageSelectSession() {
        if (imageSelectSession == null) {
            imageSelectSession = new ImageSelectSession(GaiZhuangApplication.getInstance());
        }
        return imageSelectSession;
    }

    /**
     * Path where a new avatar photo is taken or copied before upload.
     */
    public String getUserTempPhoto() {
        return GaiZhuangApplication.getInstance().getImageListTmpDir() + File.separator + "user_temp_photo.jpg";
    }
}
