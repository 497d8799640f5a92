package com.velvivio.upload;

import java.util.Map;

/**
 * One queued upload: the file's state object with the request's url, headers and form fields.
 */
public class HttpUploadPackage {
    private HttpUploadVo httpUploadVo;
    private String url;
    private Map<String, String> header;
    private Map<String, String> bodyParams;

    public HttpUploadVo getHttpUploadVo() {
        return httpUploadVo;
    }

    public void setHttpUploadVo(HttpUploadVo httpUploadVo) {
        this.httpUploadVo = httpUploadVo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public void setBodyParams(Map<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }
}
