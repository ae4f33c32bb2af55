/*
 * Wraps one TopOn interstitial for the "fullscreen" slot and reports each of its lifecycle events
 * to the game's JS through TopOnManager.emitJs, tagged with notifyType. load builds a new
 * ATInterstitial on the UI thread and attaches the shared static listener. isLoaded and play both
 * request another load when the ad is not ready. The close callback clears mIsPlaying and requests
 * the next ad. Every method works on the single static mInterstitialAd, so the placement from the
 * last load is the one checked and shown, whatever id isLoaded or play receive.
 */
package org.cocos2dx.javascript.toponAd;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import org.cocos2dx.javascript.AppActivity;

public class TopOnFullScreen {
    private static boolean mIsPlaying = false;
    private static ATInterstitial mInterstitialAd;

    public static void load(String placementId) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("TopOn","load fullScreen:"+placementId);
    
                // Each call replaces the previous instance, while the same static listener is
                // reused, so events from any placement arrive tagged "fullscreen".
                mInterstitialAd = new ATInterstitial(AppActivity.app, placementId);
                mInterstitialAd.setAdListener(listener);
                mInterstitialAd.load();
                TopOnManager.emitJs("ad_requset",notifyType,"");
               
            }
        });
    }
    
    /**
     * Runs on the caller's thread, not the UI thread. Returns false before any load, and also
     * returns false after starting a reload when the ad exists but is not ready.
     */
    public static boolean isLoaded(String placementId){
        if (mInterstitialAd != null){
            if (!mInterstitialAd.isAdReady()){
                //判断时重新加载一次
                mInterstitialAd.load();
                TopOnManager.emitJs("ad_requset",notifyType,"");
                return false;
            }
            return true;
        }
        return false;
    }
    
    public static void play(String placementId) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mIsPlaying stops a second show while one is on screen; a null ad means load has
                // not run yet.
                if (mIsPlaying || mInterstitialAd == null) return;
                if (mInterstitialAd.isAdReady()){
                    mIsPlaying = true;
                    mInterstitialAd.show();
                }else{
                    // Unlike isLoaded, this reload sends no ad_requset event to JS.
                    mInterstitialAd.load();
                }
            }
        });

    }
    
    /**
     * Second argument of __TopOn.adCall, which lets JS tell this slot apart from "insert", "video"
     * and "nativeExpress".
     */
    private static String notifyType = "fullscreen";
    
    private static ATInterstitialListener listener = new ATInterstitialListener() {
        /**
         * 代表广告加载成功。
         */
        @Override
        public void onInterstitialAdLoaded() {
            TopOnManager.emitJs("ad_ready",notifyType,"");
        }
    
        /**
         * 代表广告加载失败，把错误信息和错误码通知给JS。
         */
        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Description and code are joined with no separator, so description "timeout" with
            // code 2001 arrives as "timeout2001".
            TopOnManager.emitJs("ad_error",notifyType,adError.getDesc()+adError.getCode());
        }
    
        /**
         * 代表广告被点击。
         */
        @Override
        public void onInterstitialAdClicked(ATAdInfo entity) {
            TopOnManager.emitJs("ad_click",notifyType,"");
        }
    
        /**
         * 代表广告展示。
         */
        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            TopOnManager.emitJs("ad_show",notifyType,"");
        }
    
        /**
         * 代表广告关闭了全屏页面。
         */
        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            TopOnManager.emitJs("ad_close",notifyType,"");
            // Cleared before the reload so that play can show the next ad once it is ready.
            mIsPlaying = false;
            //关闭重新加载
            mInterstitialAd.load();
            TopOnManager.emitJs("ad_requset",notifyType,"");
        }
    
        /**
         * 代表广告在全屏页面开始播放视频。
         */
        @Override
        public void onInterstitialAdVideoStart(ATAdInfo entity) {
    
        }
    
        /**
         * 代表广告全屏页面播放视频结束。
         */
        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            TopOnManager.emitJs("ad_complete",notifyType,"");
        }
    
        /**
         * 代表广告全屏页面播放视频失败。
         */
        @Override
        public void onInterstitialAdVideoError(AdError adError) {
    
        }
    
    
    };
}
