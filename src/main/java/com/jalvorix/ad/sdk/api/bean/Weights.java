/*
 * Pairs a list of integers with a double ratio, both read from JSON. AdResponse.fromJson builds
 * one per entry of its group array.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import java.util.List;

import org.json.JSONObject;

public class Weights {
    private List<Integer> values;
    private double ratio;

    public static Weights fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Weights weights = new Weights();

        weights.setValues(JsonUtil.toIntegerList(obj.optJSONArray(SdkConfig.paramKeyR)));
        // optDouble returns NaN, not 0, when the key is absent or not numeric, so any arithmetic
        // with a missing ratio yields NaN. The values come from JsonUtil.toIntegerList, which is
        // given null when the array key is missing.
        weights.setRatio(obj.optDouble(SdkConfig.paramKeyS));

        return weights;
    }

    public List<Integer> getValues() {
        return values;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
