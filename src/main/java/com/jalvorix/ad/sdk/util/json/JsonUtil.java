package com.jalvorix.ad.sdk.util.json;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putString(JSONObject obj, String key, String value) {
        put(obj, key, value == null ? "" : value);
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static List<Integer> toIntegerList(JSONArray array) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optInt(i));
        }
        return list;
    }

    /** Maps a JSON object onto a bean by field names; null for null. */
    public static <T> T fromJson(JSONObject obj, Class<T> type) {
        return obj == null ? null : GSON.fromJson(obj.toString(), type);
    }
}
