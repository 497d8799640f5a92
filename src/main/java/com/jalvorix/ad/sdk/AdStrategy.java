package com.jalvorix.ad.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdResponse;
import com.jalvorix.ad.sdk.api.bean.Weights;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.Collections;
import java.util.List;

/**
 * Chooses which ad network serves a code id. The server's strategy holds weighted groups, each an
 * ordered list of provider types (1/3/4/11/12 the SDK's own network, 5/10 GDT, 8 InMobi); one group
 * is drawn by weight and its types are tried in order, the next one after each failure. Without
 * an answer the last saved strategy is used, and without one of those the SDK's own network.
 */
public class AdStrategy {
    private static final List<Integer> DEFAULT_TYPES = Collections.singletonList(1);

    public interface OnStrategyListener {
        void onStrategyChanged(int strategyType);
    }

    private final Context context;
    private final String codeId;
    private OnStrategyListener listener;
    private List<Integer> types = DEFAULT_TYPES;
    private int index;

    public AdStrategy(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setListener(OnStrategyListener listener) {
        this.listener = listener;
    }

    public void load(final AdBase<?> adBase) {
        AdTracker.requestStrategy(context, codeId, new APICallback<AdResponse>() {
            @Override
            public void onSuccess(String rawJson, AdResponse response) {
                AdTracker.saveJson(context, "strategy_" + codeId, rawJson);
                start(adBase, response);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ZCLogger.e("AdStrategy", codeId + " strategy failed: " + errorCode + " " + message);
                String saved = AdTracker.getSavedJson(context, "strategy_" + codeId);
                start(adBase, TextUtils.isEmpty(saved) ? null : AdResponse.parse(saved));
            }
        });
    }

    private void start(AdBase<?> adBase, AdResponse response) {
        adBase.setAdResponse(response);
        types = choose(response);
        index = 0;
        notifyChanged();
    }

    public boolean isLastStrategy() {
        return index >= types.size() - 1;
    }

    /** Moves on to the next provider type, if there is one. */
    public void showStrategy() {
        if (!isLastStrategy()) {
            index++;
            notifyChanged();
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onStrategyChanged(types.get(index));
        }
    }

    private static List<Integer> choose(AdResponse response) {
        List<Weights> groups = response == null ? null : response.getAdGroups();
        if (CollectionUtil.isEmpty(groups)) {
            return DEFAULT_TYPES;
        }
        double total = 0;
        for (Weights group : groups) {
            if (group != null && !CollectionUtil.isEmpty(group.getValues())) {
                total += Math.max(0, group.getRatio());
            }
        }
        double pick = Math.random() * total;
        List<Integer> chosen = DEFAULT_TYPES;
        for (Weights group : groups) {
            if (group == null || CollectionUtil.isEmpty(group.getValues())) {
                continue;
            }
            if (chosen == DEFAULT_TYPES) {
                chosen = group.getValues();
            }
            pick -= Math.max(0, group.getRatio());
            if (pick < 0) {
                return group.getValues();
            }
        }
        return chosen;
    }
}
