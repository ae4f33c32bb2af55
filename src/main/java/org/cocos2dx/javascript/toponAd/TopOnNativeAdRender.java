/*
 * Gives the SDK one container view, built in the constructor and reused for every ad, and on each
 * render swaps the ad's own view into it.
 */
package org.cocos2dx.javascript.toponAd;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

/**
 * Renders the bottom native ad: the ad's own view goes into mExpressContainer, which is the view
 * the SDK puts into the ATNativeAdView.
 */
public class TopOnNativeAdRender implements ATNativeAdRenderer {
    public FrameLayout mExpressContainer;

    public TopOnNativeAdRender(Context context) {
        mExpressContainer = new FrameLayout(context);
    }

    @Override
    public View createView(Context context) {
        return mExpressContainer;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        // Without this, a re-render would stack a second ad view next to the first.
        mExpressContainer.removeAllViews();
        mExpressContainer.addView(ad.getAdView());
    }
}
