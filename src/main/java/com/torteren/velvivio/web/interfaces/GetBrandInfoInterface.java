/*
 * Fetches a brand's details and its list of types from modi/brand_type/list. It builds one
 * BrandInfo from the top-level reply fields plus a parsed type list, then hands it to the
 * listener. On failure, both the message and the code are passed on.
 */
package com.torteren.velvivio.web.interfaces;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.torteren.velvivio.web.vo.BrandInfo;
import com.torteren.velvivio.web.vo.BrandType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandInfoInterface extends BaseInterface {

	public GetBrandInfoInterface(HttpListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * 获取品牌下车型列表
	 */
	public void request(int brandId) {

		RequestParams params = new RequestParams();
		params.put("brand_id", "" + brandId);

		String url = "modi/brand_type/list";
		VelviVioBaseClient.get(context, url, params,
				new JsonAsyncHttpResponseHandler() {

					@Override
					public void success(JSONObject result) throws JSONException {
						
						// Each single-value field is copied by hand. A missing key throws
						// JSONException from this success method before the listener is called.
						BrandInfo brandInfo = new BrandInfo();
						brandInfo.setBrand_name(result.getString("brand_name"));
						brandInfo.setBrand_desc(result.getString("brand_desc"));
						brandInfo.setBrand_img(result.getString("brand_img"));
						brandInfo.setIs_attention(result.getBoolean("is_attention"));
						brandInfo.setShare_link(result.getString("share_link"));
						
						// Only brand_type_list goes through gson, since it is the nested array. It
						// is attached to brandInfo before the callback, so the listener gets the
						// fully filled object.
						List<BrandType> brandType = gson.fromJson(result.getString("brand_type_list"),
								new TypeToken<List<BrandType>>() {
								}.getType());
						
						brandInfo.setBrand_type_list(brandType);
						
						listener.getBrandInfoSuccess(brandInfo);
					}

					@Override
					public void failure(String errorMsg, int code) {
						listener.getBrandInfoFailure(errorMsg, code);
					}

				});
	}
}
