package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

import java.util.Map;

/**
 * Stand-in for the ad SDK's native ad loader (an ad service, not rebuilt, no network). A loaded ad
 * is handed out once by getNativeAd.
 */
public class ATNative extends StandInAd {
    private final Context context;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Empty: the extras are dropped, while the SDK sends them with its ad request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        load();
    }

    public NativeAd getNativeAd() {
        if (!ready) return null;
        ready = false;
        return new NativeAd(context, placementId);
    }

    @Override
    protected void loaded() {
        listener.onNativeAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onNativeAdLoadFail(error);
    }
}
