package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the ad SDK stand-in (no network), shared by its ad types. A load answers on the main
 * looper: the ad is ready for a non-empty placement id, and an error comes for an empty one. A
 * show of a ready ad uses it up and posts its life.
 */
public abstract class StandInAd {
    protected final String placementId;
    protected boolean ready = false;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    /** The callbacks of a shown ad, in order. */
    protected void life(ATAdInfo info) {
    }

    public void load() {
        post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    failed(new AdError("4001", "placement id is empty"));
                } else {
                    ready = true;
                    loaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    protected void showReady() {
        if (!ready) return;
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                life(info);
            }
        });
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
