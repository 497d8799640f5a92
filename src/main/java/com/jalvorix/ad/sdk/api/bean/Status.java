package com.jalvorix.ad.sdk.api.bean;

import org.json.JSONObject;

/**
 * The "status" block of every ad server answer; code 0 means success.
 */
public class Status {
    private int code;
    private String message;

    public static Status fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Status status = new Status();
        status.code = obj.optInt("code");
        status.message = obj.optString("msg");
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
