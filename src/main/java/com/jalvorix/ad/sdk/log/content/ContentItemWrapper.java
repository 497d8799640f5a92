/*
 * Implements the content-item interface by forwarding each getter and handleClick to the wrapped
 * item. Subclasses override only the calls they need, as ExposureContentItem does for getTitle,
 * getImageUrls and handleClick.
 */
package com.jalvorix.ad.sdk.log.content;

import android.support.annotation.NonNull;
import android.view.View;

import com.jalvorix.ad.sdk.content.JalvoRixContentItem;

import java.util.List;

public class ContentItemWrapper implements JalvoRixContentItem {
    /**
     * Used on every call without a null check.
     */
    private JalvoRixContentItem wrapped;
    public ContentItemWrapper(JalvoRixContentItem wrapped) {
        this.wrapped = wrapped;
    }


    @Override
    public String getTitle() {
        return wrapped.getTitle();
    }

    @Override
    public String getDescription() {
        return wrapped.getDescription();
    }

    @Override
    public List<String> getImageUrls() {
        return wrapped.getImageUrls();
    }

    @Override
    public void handleClick(@NonNull View view) {
        wrapped.handleClick(view);
    }

    @Override
    public int getContentType() {
        return wrapped.getContentType();
    }

    @Override
    public long getDurationInSecond() {
        return wrapped.getDurationInSecond();
    }
}
