/*
 * Checks TopOnInsert against the interstitial class here: nothing before a load, request and ready
 * after one, and one show, complete, close and reload for two plays of the loaded ad.
 */
package org.cocos2dx.javascript.toponAd;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TopOnInsertTest extends BridgeTestBase {
    @Test
    public void loadedAdPlaysThenReloads() {
        TopOnInsert.play("i1", 1);
        expectJs();
        TopOnInsert.load("i1");
        expectJs("ad_requset insert", "ad_ready insert");
        assertTrue(TopOnInsert.isLoaded("i1"));
        TopOnInsert.play("i1", 1);
        TopOnInsert.play("i1", 1);
        expectJs("ad_show insert", "ad_complete insert", "ad_close insert", "ad_requset insert", "ad_ready insert");
    }
}
