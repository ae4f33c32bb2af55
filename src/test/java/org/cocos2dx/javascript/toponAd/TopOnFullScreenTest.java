/*
 * Checks TopOnFullScreen against the interstitial class here. A play before any load sends
 * nothing, and a load answers with request then ready. A play sends the ad's life followed by a
 * reload, which is why LIFE ends with request and ready.
 */
package org.cocos2dx.javascript.toponAd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TopOnFullScreenTest extends BridgeTestBase {
    private static final String[] LIFE = {"ad_show fullscreen", "ad_complete fullscreen",
            "ad_close fullscreen", "ad_requset fullscreen", "ad_ready fullscreen"};

    @Test
    public void loadedAdPlaysThenReloads() {
        TopOnFullScreen.play("f1");
        expectJs();
        TopOnFullScreen.load("f1");
        expectJs("ad_requset fullscreen", "ad_ready fullscreen");
        assertTrue(TopOnFullScreen.isLoaded("f1"));
        TopOnFullScreen.play("f1");
        expectJs(LIFE);
    }

    @Test
    public void playWhileOneIsOnScreenIsIgnored() {
        TopOnFullScreen.load("f2");
        expectJs("ad_requset fullscreen", "ad_ready fullscreen");
        TopOnFullScreen.play("f2");
        // Only one LIFE is expected, so this second play adds nothing to JS.
        TopOnFullScreen.play("f2");
        expectJs(LIFE);
    }

    @Test
    public void failedLoadSendsErrorAndNotReadyCallsLoadAgain() {
        TopOnFullScreen.load("");
        // The fullscreen error puts the description first and the code right after it, with no
        // space: "placement id is empty" + "4001".
        expectJs("ad_requset fullscreen", "ad_error fullscreen placement id is empty4001");
        assertFalse(TopOnFullScreen.isLoaded(""));
        // isLoaded on an ad that isn't ready starts another load, so the request and the error
        // come again without a new load call.
        expectJs("ad_requset fullscreen", "ad_error fullscreen placement id is empty4001");
        TopOnFullScreen.play("");
        // A play with no ready ad sends only the error, with no new request.
        expectJs("ad_error fullscreen placement id is empty4001");
    }
}
