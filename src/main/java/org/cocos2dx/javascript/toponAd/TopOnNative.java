/*
 * Shows one native ad in a container docked to the bottom of the activity over the game view. init
 * builds that container, hidden with a grey background, holding an ATNativeAdView and a renderer.
 * load requests an ad and, on success, renders it into the view. play reveals the container; close
 * hides it and, if it was shown since the last refresh, clears the views and requests a fresh ad.
 * init (run through TopOnManager.preload) must finish before load, play or close, because they use
 * the views it creates. isPlaying is flipped on the caller's thread, while visibility changes
 * happen on the UI thread.
 */
package org.cocos2dx.javascript.toponAd;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;

public class TopOnNative {

    private static ATNativeAdView atNativeAdView ;
    private static TopOnNativeAdRender mRender;
    private static ATNative mAtNative;
    private static FrameLayout mExpressContainer;
    private static String mPlacementId = "";

    /**
     * init overwrites mWidth with the screen width in dp.
     */
    private static int mWidth = 250;
    private static int mHeight = 250;
    private static NativeAd mNativeAd ;

    /**
     * Counts reveals since the last refresh; close only reloads when it is above zero.
     */
    private static int mPlayCount = 0;

    public static void init() {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full width and wrapped height with bottom gravity dock the container like a
                // banner at the screen bottom.
                FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                nativeParams.gravity = Gravity.BOTTOM;
                mExpressContainer = new FrameLayout(AppActivity.app);
                AppActivity.app.addContentView(mExpressContainer,nativeParams);

                //适配宽度
                DisplayMetrics dm = AppActivity.app.getResources().getDisplayMetrics();// 获得手机屏幕信息
                int width = dm.widthPixels;// 以像素为单位
                float density = dm.density;
                //适配之后的设计尺寸-设计宽度
                mWidth = (int) (width / density);
                nativeParams.leftMargin = (int) ((mWidth - mWidth )/2 *density); //居中
                // Kept INVISIBLE rather than GONE, because play and close compare against exactly
                // INVISIBLE and VISIBLE.
                mExpressContainer.setVisibility(View.INVISIBLE);
                mExpressContainer.setBackgroundColor(Color.parseColor("#D5D5D5"));

                atNativeAdView = new ATNativeAdView(AppActivity.app);
                mExpressContainer.addView(atNativeAdView);
                // The renderer has its own mExpressContainer, which close clears along with
                // atNativeAdView.
                mRender = new TopOnNativeAdRender(AppActivity.app);
            }
        });
    }

    //加载原生广告
    public static void load(final String placementId) {
        // Stored on the caller's thread before posting, so that close can request the same
        // placement again later.
        mPlacementId = placementId;
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("TopOn","load native:"+placementId);

                // Each load makes a new ATNative. The callback reads the static mAtNative, which
                // is this instance unless another load has replaced it in the meantime.
                mAtNative = new ATNative(AppActivity.app, placementId, new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        // ad_ready is sent before checking getNativeAd, so JS can receive it even
                        // when nothing gets rendered.
                        TopOnManager.emitJs("ad_ready","nativeExpress","");
                        NativeAd nativeAd = mAtNative.getNativeAd();
                        if (nativeAd != null) {
                            mNativeAd = nativeAd;
                            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                    TopOnManager.emitJs("ad_show","nativeExpress","");
                                }

                                @Override
                                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                    TopOnManager.emitJs("ad_click","nativeExpress","");
                                }

                                @Override
                                public void onAdVideoStart(ATNativeAdView view) {
                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView view) {
                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                                }
                            });
                            //渲染广告view
                            mNativeAd.renderAdView(atNativeAdView, mRender);
                            // The ad view is filled by mRender first, then made visible, then
                            // passed to prepare; the container itself stays hidden until play.
                            atNativeAdView.setVisibility(View.VISIBLE);
                            mNativeAd.prepare(atNativeAdView);
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        // Code comes before description here, the reverse of the interstitial
                        // classes.
                        TopOnManager.emitJs("ad_error","nativeExpress",adError.getCode()+adError.getDesc());
                    }
                });
                //设置参数
                HashMap<String, Object> localExtras = new HashMap<>();
                dpToPx(mWidth);
                mAtNative.setLocalExtra(localExtras);
                // 开始网络请求加载广告
                mAtNative.makeAdRequest();

            }

        });
    }

    //屏幕适配
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 250 dp at density 2.75 is 687.5, giving 688.
        float density = AppActivity.app.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private static boolean isPlaying = false;

    public static void play(final String placementId) {
        // The flag is set at once on the caller's thread, so a second play before close is dropped
        // even before the UI runnable has run.
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Counts only real reveals, so a play while the container is already visible does
                // not mark the ad for refresh.
                if (mExpressContainer.getVisibility() == View.INVISIBLE) {
                    mPlayCount ++;
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void close(final String placementId) {
        // A close without a preceding play is ignored.
        if (!isPlaying) {
            return;
        }
        isPlaying = false;
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mExpressContainer.getVisibility() == View.VISIBLE) {
                    if (mPlayCount > 0) {
                        mPlayCount = 0;
                        // The old content is cleared before reloading. load posts another
                        // runnable, so the new request starts only after this one has finished
                        // hiding the container.
                        atNativeAdView.removeAllViews();
                        mRender.mExpressContainer.removeAllViews();
                        load(mPlacementId);
                        TopOnManager.emitJs("ad_requset","nativeExpress","");
                    }
                    mExpressContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static boolean isLoaded(final String placementId) {
        // Always true, so JS cannot learn readiness here and has to rely on the ad_ready and
        // ad_error events.
        return true;
    }

}
