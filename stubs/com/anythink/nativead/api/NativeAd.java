package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the ad SDK's loaded native ad. Its own view is a plain text naming the placement.
 * It renders by asking the renderer for its view and putting that view into the ad view; prepare
 * reports an impression and reports clicks on the ad view.
 */
public class NativeAd {
    private final TextView adView;
    private final ATAdInfo info;
    private ATNativeEventListener listener;

    NativeAd(Context context, String placementId) {
        adView = new TextView(context);
        adView.setText("Ad " + placementId);
        info = new ATAdInfo(placementId);
    }

    public View getAdView() {
        return adView;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View rendered = renderer.createView(view.getContext());
        view.removeAllViews();
        view.addView(rendered);
        renderer.renderAdView(rendered, this);
    }

    public void prepare(final ATNativeAdView view) {
        listener.onAdImpressed(view, info);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                listener.onAdClicked(view, info);
            }
        });
    }
}
