package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's set-up (an ad service, not rebuilt): it only logs that it was called. */
public class ATSDK {
    /**
     * Only logs the app id and ignores the context and key, unlike the SDK's init, which sets the
     * SDK up.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + appId);
    }
}
