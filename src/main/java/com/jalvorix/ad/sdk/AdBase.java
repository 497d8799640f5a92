/*
 * Drives one ad slot: it keeps the context, optional container and configuration, and builds an
 * AdStrategy for the configuration's code id with itself as the strategy listener. loadAd records
 * a load start and hands itself to the strategy, which reports each chosen type through
 * onStrategyChanged. There the HandlerFactory supplies the AdHandler that runs that type. Handlers
 * report back through notifyFailure, notifyError and notifyDismissed, which pass events to the
 * registered listeners and the tracker.
 */
package com.jalvorix.ad.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.AdResponse;
import com.jalvorix.ad.sdk.third.AdHandler;
import com.jalvorix.ad.sdk.third.HandlerFactory;
import com.jalvorix.ad.sdk.util.CollectionUtil;
import com.jalvorix.ad.sdk.view.ZCAdInnerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：广告基类
 * 类名称：AdBase
 */
public class AdBase<T extends AdEventListener> implements AdStrategy.OnStrategyListener {
    private Context context;
    private ViewGroup container;
    private ZCAdInnerView innerView;
    private AdConfiguration configuration;
    private AdStrategy strategy;
    //第三方广告处理器工厂及当前处理器
    private HandlerFactory thirdPartyFactory;
    private AdHandler thirdPartyLoader;
    protected List<T> listeners = new ArrayList<>();
    private AdResponse adResponse;

    /**
     * 以容器视图加载广告，无容器的广告可调用{@link AdBase#AdBase(Context, AdConfiguration, HandlerFactory)}创建
     *
     * @param container     广告容器
     * @param configuration 广告配置信息
     * @param factory       第三方广告处理器工厂
     */
    AdBase(ViewGroup container, AdConfiguration configuration, HandlerFactory factory) {
        // The container must be non-null, since its context is read before the shared constructor
        // runs.
        this(container.getContext(), container, configuration, factory);
    }

    /**
     * 创建不带容器的广告实例
     *
     * @param context       上下文
     * @param configuration 广告配置信息
     * @param factory       第三方广告处理器工厂
     */
    AdBase(Context context, AdConfiguration configuration, HandlerFactory factory) {
        this(context, null, configuration, factory);
    }

    /**
     * Context is assigned before the strategy is built because getContext() reads that field;
     * configuration must be non-null because its code id is read here.
     */
    private AdBase(Context context, ViewGroup container, AdConfiguration configuration, HandlerFactory factory) {
        this.context = context;
        this.container = container;
        this.configuration = configuration;
        this.thirdPartyFactory = factory;
        this.strategy = new AdStrategy(getContext(), configuration.getCodeId());
        this.strategy.setListener(this);
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ZCAdInnerView getInnerView() {
        return innerView;
    }

    public void setInnerView(ZCAdInnerView innerView) {
        this.innerView = innerView;
    }


    public AdConfiguration getConfiguration() {
        return configuration;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    /**
     * Nulls are rejected but duplicates are kept, so a listener added twice is called twice.
     */
    public void addListener(T listener) {
        if (listener == null) return;
        listeners.add(listener);
    }

    public void loadAd() {
        // Without a context or configuration the call returns silently, with no tracking and no
        // strategy load.
        if (context == null || configuration == null) return;
        AdTracker.trackLoadStart(context, configuration.getCodeId(), System.currentTimeMillis());
        AdTracker.setLoadExtra(context,"");
        strategy.load(this);
    }

    /**
     * Listeners hear a failure only when the strategy reports the last level, and only then is a
     * -1 load result tracked; showStrategy() and error tracking run on every call.
     */
    public final void notifyFailure(int strategyType, int errorCode, String message) {
        //最后一层广告策略直接回调
        if (strategy.isLastStrategy()) {
            for (T listener : listeners) {
                listener.onFailed(errorCode, message);
            }
            AdTracker.trackLoadResult(context, configuration.getCodeId(), -1);
        }
        strategy.showStrategy();
        //错误监控
        if (configuration != null) {
            AdTracker.trackError(context, configuration.getCodeId(), message);
        }
    }

    public final void notifyDismissed() {
        // Only listeners that are JalvoRixSplashListener receive onDismissed; other listener types
        // are skipped.
        if (CollectionUtil.isEmpty(listeners)) return;
        for (T listener : listeners) {
            if (listener instanceof JalvoRixSplashListener) {
                ((JalvoRixSplashListener) listener).onDismissed();
            }
        }
    }

    public final void notifyError(int errorCode, String message) {
        // Unlike notifyFailure, listeners are told at once whatever the strategy level; with no
        // listeners the method returns before the error is tracked.
        if (CollectionUtil.isEmpty(listeners)) return;
        for (T listener : listeners) {
            listener.onFailed(errorCode, message);
        }
        //错误监控
        if (configuration != null) {
            AdTracker.trackError(context, configuration.getCodeId(), message);
        }
    }


    @Override
    public void onStrategyChanged(int strategyType) {
        // The handler is replaced on every strategy change; a null from the factory means this
        // type is not handled and nothing runs.
        this.thirdPartyLoader = thirdPartyFactory.getHandler(this, strategyType);
        if (thirdPartyLoader != null) {
            thirdPartyLoader.handle(this, strategyType);
        }
    }

    public void destroy() {
        // Only the most recent handler is reset, since earlier ones are no longer referenced.
        if (thirdPartyLoader != null) {
            thirdPartyLoader.reset();
        }
    }

}
