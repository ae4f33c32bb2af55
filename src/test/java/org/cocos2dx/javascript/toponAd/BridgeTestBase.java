/*
 * Before each test, resets the ad classes' static fields and the recorded scripts, then launches
 * the launcher activity exactly as Start does. expectJs compares the scripts received so far with
 * the expected ones, then clears them, so each check covers only what came after the previous one.
 */
package org.cocos2dx.javascript.toponAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.Start;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launches the app as the start does, with the bridge's static state as a new process has it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
    protected Activity activity;

    @Before
    public void launch() throws Exception {
        // Robolectric keeps static fields from one test to the next.
        reset(TopOnManager.class, "sInit");
        reset(TopOnManager.class, "sPreload");
        reset(TopOnNative.class, "isPlaying");
        reset(TopOnFullScreen.class, "mInterstitialAd");
        reset(TopOnInsert.class, "mInterstitialAd");
        // The script list is static, so without this one test's scripts would show up in the next
        // test's first expectJs.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        activity = Start.launch();
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Booleans go back to false and every other field to null, the values a fresh class load
        // gives; a field of another primitive type would make set throw.
        field.set(null, field.getType() == boolean.class ? false : null);
    }

    /**
     * Lets the main looper run what was posted, then checks what JS got since the last check, each
     * given as "msgType adType msg".
     */
    protected static void expectJs(String... calls) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expected = new ArrayList<>();
        for (String call : calls) {
            // The two added spaces make sure split always gives three parts. "ad_ready video"
            // gives ["ad_ready", "video", " "], whose msg trims to empty. "ad_error video
            // 4001placement id is empty" keeps the spaces inside its msg.
            String[] part = (call + "  ").split(" ", 3);
            expected.add("__TopOn.adCall(\"" + part[0] + "\",\"" + part[1] + "\",\"" + part[2].trim() + "\")");
        }
        // Order counts: the scripts must match the expected ones one for one, in the order they
        // were evaluated.
        assertEquals(expected, Cocos2dxJavascriptJavaBridge.scripts);
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }
}
