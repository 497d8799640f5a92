package com.torteren.velvivio.web.interfaces;

/**
 * Common envelope of every backend answer: code 0 means success, desc carries the message.
 */
public class BaseResult {
    int code;
    String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isResultCheckSuccess() {
        return code == 0;
    }
}
