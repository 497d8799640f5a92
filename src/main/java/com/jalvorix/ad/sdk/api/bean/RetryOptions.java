/*
 * Holds three retry settings read from JSON: a maximum retry count, a timeout and an enabled flag.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

public class RetryOptions {
    private int maxRetries;
    private int timeout;
    private boolean enabled;

    public static RetryOptions fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        RetryOptions options = new RetryOptions();

        // Absent keys fall back to 0, 0 and false, so a section sent without the flag reads as
        // disabled. No range is enforced; a negative maxRetries or timeout is stored as given.
        options.setMaxRetries(obj.optInt(SdkConfig.paramKeyN));
        options.setTimeout(obj.optInt(SdkConfig.paramKeyO));
        options.setEnabled(obj.optBoolean(SdkConfig.paramKeyP));

        return options;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
