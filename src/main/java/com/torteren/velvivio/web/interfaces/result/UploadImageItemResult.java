package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;

/**
 * url is where the uploaded image is served; stub is the token later posts refer to it by.
 */
public class UploadImageItemResult extends BaseResult {
    String url;
    String stub;

    public String getUrl() {
        return url;
    }

    public String getStub() {
        return stub;
    }
}
