/*
 * Turns a JSON array string into a list of Callback objects, one per element, in array order.
 */
package com.jalvorix.ad.sdk.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdParser implements Serializable {
    /**
     * Any failure, such as a JSONException for text that is not a JSON array, is rethrown
     * unchanged through rethrow, so the method needs no throws clause. It returns a list or
     * throws, never null, though entries are null for non-object elements.
     */
    public static List<Callback> parseList(String content) {
        try {
            JSONArray array = new JSONArray(content);
            List<Callback> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(Callback
                        .fromJson(array.optJSONObject(i)));
            }
            return list;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
