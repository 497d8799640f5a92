package com.jalvorix.ad.sdk.api;

/**
 * Answer of an ad server request, delivered on the main thread. Callers override the variants
 * they need: the two-argument onSuccess (raw JSON and bean) hands on to onSuccess, onResult and
 * onComplete; onFailure hands on to onError and onFail.
 */
public abstract class APICallback<T> {

    public void onSuccess(String rawJson, T response) {
        onSuccess(response);
        onResult(response);
        onComplete(response);
    }

    public void onSuccess(T response) {
    }

    public void onResult(T response) {
    }

    public void onComplete(T response) {
    }

    public void onFailure(int errorCode, String message) {
        onError(errorCode, message);
        onFail(errorCode, message);
    }

    public void onError(int errorCode, String message) {
    }

    public void onFail(int errorCode, String message) {
    }
}
