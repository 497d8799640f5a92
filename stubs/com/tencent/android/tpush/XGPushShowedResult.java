// Stand-in for Tencent XG push's XGPushShowedResult (push service not rebuilt; carries nothing).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
