// Stand-in for Tencent XG push's XGPushRegisterResult (push service not rebuilt; carries nothing).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
