/*
 * Activity with no code of its own; all behaviour comes from WXCallbackActivity.
 */
package com.torteren.velvivio.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
