// Stand-in for Tencent XG push's XGPushClickedResult (push service not rebuilt; carries nothing).
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
