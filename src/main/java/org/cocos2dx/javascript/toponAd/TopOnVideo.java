/*
 * Rewarded video ads, with one ATRewardVideoAd per placement id cached in adInstanceMap. Each
 * cached ad has its own listener that forwards events as type "video", several of them carrying
 * the network placement id. load ignores repeat calls for the same placement within 2 s, creates
 * the instance on first use, and requests an ad unless one is ready. isLoaded runs on the caller's
 * thread and requests a reload when the ad is not ready. play shows the ad only when it is ready
 * and otherwise does nothing.
 */
package org.cocos2dx.javascript.toponAd;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class TopOnVideo {
    // 激励视频广告实例
    private static ATRewardVideoAd mRewardVideoAd = null;
    private static ATRewardVideoListener listener = null;

    // Filled by load on the UI thread and read by isLoaded on the game's thread.
    private static Map<String, ATRewardVideoAd> adInstanceMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Last request time per placement in ms. It is only touched inside load's UI-thread runnable,
     * which is why a plain HashMap is used here.
     */
    private static HashMap<String, Long> loadTime = new HashMap<>();


    /**
     * Called from TopOnManager.preload but sets nothing up; instances are created lazily in load.
     */
    public static void init() {
    }

    // 加载激励视频
    public static void load(final String placementId) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Long lTime = loadTime.get(placementId);
                long nTime = System.currentTimeMillis();
                // The first call has no entry and passes. With a previous request at 10000 and now
                // at 11500, the gap of 1500 is under 2000, so the call returns and keeps the old
                // timestamp; the next call is accepted from 12000 onward.
                if(lTime != null && (nTime - lTime) < 2000){
                    //短时间内重复加载
                    Log.e("TopOn","短时间内重复加载视频:"+placementId+":"+lTime+":"+nTime+":"+(nTime-lTime));
                    return;
                }
                // Recorded before the request is made, so a load that fails still opens the 2 s
                // window.
                loadTime.put(placementId,nTime);
                Log.e("TopOn", "load video:" + placementId);

                ATRewardVideoAd reward = adInstanceMap.get(placementId);
                // Reusing the cached instance means its listener is attached only once per
                // placement.
                if(reward == null)
                {
                    reward = new ATRewardVideoAd(AppActivity.app, placementId);
                    reward.setAdListener(new ATRewardVideoListener() {
                        /**
                         * 广告加载失败回调
                         * @param adError 失败原因
                         */
                        @Override
                        public void onRewardedVideoAdFailed(AdError adError) {
                            // Code and description are joined with no separator.
                            TopOnManager.emitJs("ad_error","video",adError.getCode()+adError.getDesc());
                        }

                        /**
                         * 广告加载成功回调
                         */
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            TopOnManager.emitJs("ad_ready","video","");
                        }

                        /**
                         * 展示后的回调
                         * @param entity 当前ready广告源的信息
                         */
                        @Override
                        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                            // The msg field carries the network's own placement id, not the TopOn
                            // placementId.
                            TopOnManager.emitJs("ad_show","video",entity.getNetworkPlacementId());
                        }
                        /**
                         * 视频播放结束回调
                         * @param entity 当前ready广告源的信息
                         */
                        @Override
                        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                            TopOnManager.emitJs("ad_complete","video",entity.getNetworkPlacementId());
                        }
                        /**
                         * 视频播放失败回调
                         * @param adError 失败原因
                         * @param entity 当前失败的广告源信息
                         */
                        @Override
                        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                            TopOnManager.emitJs("ad_error","video",adError.getCode()+adError.getDesc());
                        }

                        /**
                         * 广告关闭回调
                         * @param entity 当前ready广告源的信息
                         */
                        @Override
                        public void onRewardedVideoAdClosed(ATAdInfo entity) {
                            TopOnManager.emitJs("ad_close","video",entity.getNetworkPlacementId());
                        }

                        /**
                         * 广告点击回调
                         * @param entity 当前ready广告源的信息
                         */
                        @Override
                        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                            TopOnManager.emitJs("ad_click","video",entity.getNetworkPlacementId());
                        }

                        /**
                         * 发放奖励回调
                         * @param entity 当前ready广告源的信息
                         */
                        @Override
                        public void onReward(ATAdInfo entity) {
                            // The reward arrives as its own event, separate from ad_complete and
                            // ad_close.
                            TopOnManager.emitJs("ad_award_succ","video",entity.getNetworkPlacementId());
                        }


                    });
                    adInstanceMap.put(placementId,reward);
                }

                // When an ad is already ready, nothing is requested and no event is sent.
                if (!reward.isAdReady()){
                    reward.load();
                    TopOnManager.emitJs("ad_requset","video","");
                    return;
                }
                Log.e("TopOn","video is ready!");

            }
        });
    }

    public static boolean isLoaded(String placementId){
        // Runs on the caller's thread; adInstanceMap is a synchronized map because load fills it
        // on the UI thread.
        Log.e("TopOn:","video isLoaded:"+placementId);
        ATRewardVideoAd reward = adInstanceMap.get(placementId);
        if(reward == null)
            return false;
        if (!reward.isAdReady()){
            //判断时重新加载一次
            Log.e("TopOn","判断加载时，触发重新加载");
            // This reload is not throttled by loadTime and does not update it.
            reward.load();
            TopOnManager.emitJs("ad_requset","video","");
            return false;
        }

        return true;
    }

    public static void play(final String placementId, final String scenario) {
        Log.e("TopOn:","video play:"+placementId);
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATRewardVideoAd reward = adInstanceMap.get(placementId);
                // A missing or unready ad is dropped silently: nothing is loaded and no event
                // reaches JS. scenario is passed through to show.
                if(reward != null && reward.isAdReady())
                    reward.show(AppActivity.app, scenario);
            }
        });
    }
}
