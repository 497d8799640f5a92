// Stand-in for the InMobi ad SDK: initialisation, which the stand-in only accepts.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

    public static void init(Context context, String accountId) {
    }
}
