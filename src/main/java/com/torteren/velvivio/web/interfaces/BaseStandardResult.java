package com.torteren.velvivio.web.interfaces;

public class BaseStandardResult<T> extends BaseResult {
    T data;

    public T getData() {
        return data;
    }
}
