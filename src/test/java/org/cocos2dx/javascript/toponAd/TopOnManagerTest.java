/*
 * Checks that initJs sets the SDK up and builds the bottom banner container only once, and that
 * emitJs reaches JS only after the main looper runs, with its message escaped.
 */
package org.cocos2dx.javascript.toponAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TopOnManagerTest extends BridgeTestBase {
    @Test
    public void initJsSetsTheSdkUpOnceAndPreloadsTheBottomBanner() {
        TopOnManager.initJs("app1", "key1");
        TopOnManager.initJs("app2", "key2");
        // Runs what initJs posted, so the container is in the content view before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // ATSDK.init logs once per call, so a single log naming app1 shows that the second initJs
        // set nothing up.
        assertEquals(1, ShadowLog.getLogsForTag("ATSDK").size());
        assertEquals("init app1", ShadowLog.getLogsForTag("ATSDK").get(0).msg);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        FrameLayout container = (FrameLayout) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        // The banner starts hidden; TopOnNative.play makes it visible, as TopOnNativeTest checks.
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(Color.parseColor("#D5D5D5"), ((ColorDrawable) container.getBackground()).getColor());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ATNativeAdView);
    }

    @Test
    public void emitJsEscapesMsgOnTheGlThread() {
        TopOnManager.emitJs("ad_ready", "video", "a\"b\\c\n");
        // emitJs posts its script rather than evaluating it at once, so nothing has arrived before
        // the looper runs.
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
        // The quote, the backslash and the newline are each escaped: a"b\c plus a newline arrives
        // as a\"b\\c\n.
        expectJs("ad_ready video a\\\"b\\\\c\\n");
    }
}
