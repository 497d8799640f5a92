// Stand-in for the Alipay SDK's PayTask: no payment service here, so pay() answers cancelled (6001) unless a test set the next result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "resultStatus={6001};memo={user cancelled};result={}";
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay() answers this result string once. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : CANCELLED;
            nextResult = null;
            return result;
        }
    }
}
