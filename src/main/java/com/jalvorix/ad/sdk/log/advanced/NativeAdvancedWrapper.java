/*
 * Implements every method by passing it straight to the wrapped ad and returning that result
 * unchanged. Subclasses override only the calls they need to intercept, such as
 * registerViewForInteraction, and rely on this class for the rest, including resume and destroy,
 * which still reach the real ad.
 */
package com.jalvorix.ad.sdk.log.advanced;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.ZCNativeInteractionAdvancedListener;

import java.util.List;

public class NativeAdvancedWrapper implements JalvoRixNativeAdvanced {

    /**
     * Set once in the constructor and never null-checked, so a null ad makes each call throw
     * NullPointerException.
     */
    private JalvoRixNativeAdvanced wrapped;

    public NativeAdvancedWrapper(JalvoRixNativeAdvanced wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public String getTitle() {
        return wrapped.getTitle();
    }

    @Override
    public String getDesc() {
        return wrapped.getDesc();
    }

    @Override
    public String getSource() {
        return wrapped.getSource();
    }

    @Override
    public String getIconUrl() {
        return wrapped.getIconUrl();
    }

    @Override
    public List<String> getImageList() {
        return wrapped.getImageList();
    }

    @Override
    public int getId() {
        return wrapped.getId();
    }


    @Override
    public int getInteractionType() {
        return wrapped.getInteractionType();
    }


    @Override
    public int getImageMode() {
        return wrapped.getImageMode();
    }


    @Override
    public void resume() {
        wrapped.resume();
    }


    @Override
    public void destroy() {
        wrapped.destroy();
    }


    @Override
    public ViewGroup getOriginalView() {
        return wrapped.getOriginalView();
    }

    @Override
    public String getVideoUrl() {
        return wrapped.getVideoUrl();
    }

    /**
     * The listener reaches the wrapped ad unchanged here; NativeAdvancedReportWrapper swaps in a
     * reporting listener before it calls this.
     */
    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @Nullable View clickView, ZCNativeInteractionAdvancedListener listener) {
        wrapped.registerViewForInteraction(container, clickView, listener);
    }
}
