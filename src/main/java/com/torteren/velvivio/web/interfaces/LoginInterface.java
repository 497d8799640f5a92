/*
 * Signs a user in by POSTing to modi/user/login, either with a login name and password or with a
 * phone number and a verification code. Both entry points build their own RequestParams and pass
 * them to one private request method. Its handler reads the token and user fields and calls
 * loginSuccess; any error goes to loginFailure together with its code.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录接口
 * 
 */
public class LoginInterface extends BaseInterface {

	public LoginInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * Sends login_name and password to the same path that phone login uses; only the field names
	 * tell the two modes apart.
	 */
	public void accLogin(String loginName,String password) {
		RequestParams params = new RequestParams();
		params.put("login_name", loginName);
		params.put("password", password);
		request("modi/user/login", params);
	}
	
	/**
	 * 验证码登录
	 * @param phone 手机号码
	 * @param code	获得的verificationcode。
	 */
	public void mobileLogin(String phone, String code) {
		
        // Sends phone and code instead of login_name and password.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        
        request("modi/user/login", params);
    }

	/**
	 * Shared by both login modes, so the response handling stays the same whichever mode the
	 * caller uses.
	 */
	private void request(String url, RequestParams params) {
		VelviVioBaseClient.post(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject response)
							throws JSONException {

						// Both token and user are required; if either is missing, the base handler
						// calls loginFailure with code 10001.
						String token = response.getString("token");
						String userInfoStr = response.getString("user");
						UserInfo userInfo = gson.fromJson(userInfoStr,
								new TypeToken<UserInfo>() {
								}.getType());
						listener.loginSuccess(userInfo, token);
					}

					@Override
					public void failure(String errorMessage, int error_code) {
						listener.loginFailure(errorMessage,error_code);
					}
				});
	}

}
