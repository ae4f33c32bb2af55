package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

/**
 * Stand-in for the ad SDK's rewarded video (an ad service, not rebuilt, no network). The life of
 * a shown ad: play start, play end, reward, close.
 */
public class ATRewardVideoAd extends StandInAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the activity and scenario, unlike the SDK, which shows the ad in that activity for
     * that scenario.
     */
    public void show(Activity activity, String scenario) {
        showReady();
    }

    @Override
    protected void loaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void life(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
