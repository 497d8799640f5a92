/*
 * Builds a response that carries only a status. Status.fromJson parses it from the object under
 * the literal key status, and the inherited setStatus stores it.
 */
package com.jalvorix.ad.sdk.api.bean;

import org.json.JSONObject;

public class StatusOnlyResponse extends BaseResponse {

    public static StatusOnlyResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        StatusOnlyResponse resp = new StatusOnlyResponse();

        resp.setStatus(Status.fromJson(obj.optJSONObject("status")));

        return resp;
    }
}
