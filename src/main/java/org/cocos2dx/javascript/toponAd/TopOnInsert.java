/*
 * Same interstitial pattern as TopOnFullScreen, for the "insert" slot, except that all requests go
 * through reload() and isLoaded only reads readiness without asking for a new ad. load creates the
 * ATInterstitial on the UI thread and attaches the shared listener. play shows the ad when it is
 * ready and otherwise requests one. The close callback clears mIsPlaying and requests the next ad.
 * The single static instance means the last loaded placement is the one used.
 */
package org.cocos2dx.javascript.toponAd;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import org.cocos2dx.javascript.AppActivity;

public class TopOnInsert {
    private static boolean mIsPlaying = false;
    private static ATInterstitial mInterstitialAd;
    private static int playReq = 0;

    public static void load(String placementId) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces any earlier instance, so the static state always follows the most
                // recent load.
                mInterstitialAd = new ATInterstitial(AppActivity.app, placementId);
                mInterstitialAd.setAdListener(listener);
                reload();
                TopOnManager.emitJs("ad_requset",notifyType,"");
            }
        });
    }

    /**
     * Whether the ad from the latest load is ready; false before any load.
     */
    public static boolean isLoaded(String placementId){
        return mInterstitialAd != null && mInterstitialAd.isAdReady();
    }
    
    public static void play(String placementId,int type) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null ad means load has not run; mIsPlaying blocks overlapping shows until
                // onInterstitialAdClose.
                if (mIsPlaying || mInterstitialAd == null) return;
                if (mInterstitialAd.isAdReady()){
                    mIsPlaying = true;
                    mInterstitialAd.show();
                }else{
                    // No ad_requset event is sent for this request; JS only learns of it through
                    // the later ad_ready or ad_error.
                    reload();
                }
            }
        });
    }

    private static String notifyType = "insert";
    private static long loadTime = 0;
    
    /**
     * Needs load to have run first, because mInterstitialAd is null until then. play checks for
     * null before calling it, and the listener only fires for an instance that load created.
     */
    public static void reload(){
        mInterstitialAd.load();
    }
    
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
            // Description and code are concatenated with no separator.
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
            // Cleared before requesting again so that a later play is not blocked.
            mIsPlaying = false;
            reload();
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
