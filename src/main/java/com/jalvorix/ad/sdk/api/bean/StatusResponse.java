/*
 * Like StatusOnlyResponse, but also keeps a message string read from the key ret rather than
 * message; an absent key gives an empty string. The status comes from the nested status object
 * through Status.fromJson.
 */
package com.jalvorix.ad.sdk.api.bean;

import org.json.JSONObject;

public class StatusResponse extends BaseResponse {
    private String message;

    public static StatusResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        StatusResponse resp = new StatusResponse();

        resp.setStatus(Status.fromJson(obj.optJSONObject("status")));
        resp.setMessage(obj.optString("ret"));

        return resp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
