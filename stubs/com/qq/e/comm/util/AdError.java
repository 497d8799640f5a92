// Stand-in for the Tencent GDT ad SDK: the error its listeners receive.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** GDT's "no ad to fill" code, the only answer the stand-in gives. */
    public static final AdError NO_AD = new AdError(5004, "no ad");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Runs an answer on the main thread after the caller returns, as the real SDK answers. */
    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
