/*
 * Builds the top-level ad response from a JSON string or object. parse handles the text step and
 * hands the object to fromJson, which fills every field from its own SdkConfig key. Two arrays are
 * turned element by element into Weights and ActionConfig lists, six nested objects go to the
 * matching bean's fromJson, and a plain string array goes through JsonUtil. Each nested parser
 * returns null for an absent object, so any section may be null while the response itself is
 * non-null for a non-null object.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse extends BaseResponse {
    private int count;
    private List<Weights> adGroups;
    private List<ActionConfig> actions;
    private RetryOptions options;
    private Links links;
    private Display2 display;
    private List<String> urls;
    private Notice info;
    private ShowConfig showConfig;
    private BannerList banners;

    /**
     * Returns null for null or empty text and for text the JSONObject constructor rejects. The
     * exception's stack trace is printed and then swallowed, so callers cannot tell malformed
     * input from empty input by the result.
     */
    public static AdResponse parse(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            return AdResponse.fromJson(new JSONObject(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null only for a null object; count defaults to 0 when its key is absent.
     */
    public static AdResponse fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        AdResponse ad = new AdResponse();
        ad.setCount(obj.optInt(SdkConfig.paramKeyW));

        // Both arrays follow the same rule: an absent or non-array key leaves the list null, and
        // each non-object element becomes a null entry.
        JSONArray array = obj.optJSONArray(SdkConfig.paramKeyQ);
        if (array != null) {
            List<Weights> list = new ArrayList<Weights>();
            for (int i = 0; i < array.length(); i++) {
                list.add(Weights.fromJson(array.optJSONObject(i)));
            }
            ad.setAdGroups(list);
        }

        // Reuses the array variable. The group list is already stored on the response, so
        // overwriting the reference loses nothing.
        array = obj.optJSONArray(SdkConfig.paramKeyUpperE);
        if (array != null) {
            List<ActionConfig> list = new ArrayList<ActionConfig>();
            for (int i = 0; i < array.length(); i++) {
                list.add(ActionConfig.fromJson(array.optJSONObject(i)));
            }
            ad.setActions(list);
        }

        // optJSONObject yields null for a missing or non-object value, and each fromJson then
        // returns null, leaving that section unset.
        ad.setOptions(RetryOptions.fromJson(obj.optJSONObject(SdkConfig.paramKeyM)));
        ad.setLinks(Links.fromJson(obj.optJSONObject(SdkConfig.paramKeyX)));
        ad.setDisplay(Display2.fromJson(obj.optJSONObject(SdkConfig.paramKeyUpperI)));
        ad.setInfo(Notice.fromJson(obj.optJSONObject(SdkConfig.paramKeyT)));
        ad.setUrls(JsonUtil.toStringList(obj.optJSONArray(SdkConfig.paramKeyV)));
        ad.setShowConfig(ShowConfig.fromJson(obj.optJSONObject(SdkConfig.paramKeyUpperR)));
        ad.setBanners(BannerList.fromJson(obj.optJSONObject(SdkConfig.paramKeyUpperV)));

        return ad;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Weights> getAdGroups() {
        return adGroups;
    }

    public void setAdGroups(List<Weights> adGroups) {
        this.adGroups = adGroups;
    }

    public List<ActionConfig> getActions() {
        return actions;
    }

    public void setActions(List<ActionConfig> actions) {
        this.actions = actions;
    }

    public RetryOptions getOptions() {
        return options;
    }

    public void setOptions(RetryOptions options) {
        this.options = options;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public Display2 getDisplay() {
        return display;
    }

    public void setDisplay(Display2 display) {
        this.display = display;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public Notice getInfo() {
        return info;
    }

    public void setInfo(Notice info) {
        this.info = info;
    }

    public ShowConfig getShowConfig() {
        return showConfig;
    }

    public void setShowConfig(ShowConfig showConfig) {
        this.showConfig = showConfig;
    }

    public BannerList getBanners() {
        return banners;
    }

    public void setBanners(BannerList banners) {
        this.banners = banners;
    }
}
