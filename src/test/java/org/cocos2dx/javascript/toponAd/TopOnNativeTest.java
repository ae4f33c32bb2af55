/*
 * Checks the bottom native ad once initJs has built its container. A load both readies and shows
 * the ad, with no play needed. play and close only toggle the container's visibility. A close
 * after a play empties the views and loads again.
 */
package org.cocos2dx.javascript.toponAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class TopOnNativeTest extends BridgeTestBase {
    private ViewGroup container;
    private ViewGroup adView;

    private void preload() {
        TopOnManager.initJs("app1", "key1");
        expectJs();
        // The container is the content view's first child, and the ATNativeAdView is its first
        // child, as TopOnManagerTest checks.
        container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        adView = (ViewGroup) container.getChildAt(0);
    }

    @Test
    public void loadedAdRendersShowsAndReloadsAfterClose() {
        preload();
        TopOnNative.load("n1");
        // This first load sends no ad_requset, while the reload after a close does.
        expectJs("ad_ready nativeExpress", "ad_show nativeExpress");
        // rendered is the view the renderer supplied, holding the ad's own view.
        ViewGroup rendered = (ViewGroup) adView.getChildAt(0);
        assertEquals(1, rendered.getChildCount());
        // prepare put the click listener on the ATNativeAdView itself, so a click there reports
        // ad_click.
        adView.performClick();
        expectJs("ad_click nativeExpress");
        assertTrue(TopOnNative.isLoaded("n1"));

        TopOnNative.play("n1");
        assertEquals(View.VISIBLE, container.getVisibility());
        TopOnNative.close("n1");
        assertEquals(View.INVISIBLE, container.getVisibility());
        // A close after a play empties both the ad view and the rendered view before the reload.
        assertEquals(0, adView.getChildCount());
        assertEquals(0, rendered.getChildCount());
        expectJs("ad_requset nativeExpress", "ad_ready nativeExpress", "ad_show nativeExpress");
        assertEquals(1, adView.getChildCount());
    }

    @Test
    public void closeWithoutPlayReloadsNothing() {
        preload();
        TopOnNative.load("n2");
        expectJs("ad_ready nativeExpress", "ad_show nativeExpress");
        TopOnNative.close("n2");
        expectJs();
        // Without an earlier play, close leaves the rendered ad in place and starts no load.
        assertEquals(1, adView.getChildCount());
    }

    @Test
    public void failedLoadSendsCodeAndDescription() {
        preload();
        TopOnNative.load("");
        // The native error puts the code first, 4001 then the description, the reverse of the
        // fullscreen error.
        expectJs("ad_error nativeExpress 4001placement id is empty");
    }
}
