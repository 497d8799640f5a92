package com.jalvorix.ad.sdk.content;

import java.util.List;

public interface JalvoRixContentListener {
    void onLoad(List<JalvoRixContentItem> items);

    void onError(int code, String message);
}
