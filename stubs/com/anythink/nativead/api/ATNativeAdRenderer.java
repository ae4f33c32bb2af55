package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK's native ad renderer: gives the view a native ad is rendered into. */
public interface ATNativeAdRenderer {
    View createView(Context context);

    void renderAdView(View view, NativeAd ad);
}
