/*
 * Checks TopOnVideo against the rewarded video class here. A load reports request then ready. A
 * play sends show, complete, award and close, each carrying the placement id. A second load within
 * two seconds is dropped, and isLoaded on an ad that isn't ready starts a reload.
 */
package org.cocos2dx.javascript.toponAd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each test loads its own placement: the video instances and load times outlive a test. */
public class TopOnVideoTest extends BridgeTestBase {
    @Test
    public void loadedVideoPlaysThroughToItsReward() {
        TopOnVideo.load("v1");
        expectJs("ad_requset video", "ad_ready video");
        assertTrue(TopOnVideo.isLoaded("v1"));
        TopOnVideo.play("v1", "s1");
        expectJs("ad_show video v1", "ad_complete video v1", "ad_award_succ video v1", "ad_close video v1");
    }

    @Test
    public void repeatLoadWithinTwoSecondsIsDropped() {
        TopOnVideo.load("v2");
        // Sent right after the first load, so it falls within the two seconds and brings no second
        // request.
        TopOnVideo.load("v2");
        expectJs("ad_requset video", "ad_ready video");
    }

    @Test
    public void notReadyIsLoadedReloadsAndUnknownPlacementAsksNothing() {
        assertFalse(TopOnVideo.isLoaded("never"));
        // A placement that was never loaded gives false, and play sends nothing and starts no
        // load.
        TopOnVideo.play("never", "s1");
        expectJs();

        TopOnVideo.load("v3");
        // The load's answer is still waiting in the looper, so this play finds no ready ad and
        // sends nothing.
        TopOnVideo.play("v3", "s1");
        expectJs("ad_requset video", "ad_ready video");
        TopOnVideo.play("v3", "s1");
        // The first play uses the ad up, so only one life follows.
        TopOnVideo.play("v3", "s1");
        expectJs("ad_show video v3", "ad_complete video v3", "ad_award_succ video v3", "ad_close video v3");
        // isLoaded on the used ad starts a reload, whose request and ready follow.
        assertFalse(TopOnVideo.isLoaded("v3"));
        expectJs("ad_requset video", "ad_ready video");
    }

    @Test
    public void failedLoadSendsCodeAndDescription() {
        TopOnVideo.load("");
        // The video error puts the code first, then the description.
        expectJs("ad_requset video", "ad_error video 4001placement id is empty");
    }
}
