/*
 * Checks that the launch done by the base class opens AppActivity and that its onCreate set
 * AppActivity.app to that same activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;

import org.cocos2dx.javascript.toponAd.BridgeTestBase;
import org.junit.Test;

public class StartTest extends BridgeTestBase {
    @Test
    public void launcherIsAppActivityAndSetsApp() {
        assertSame(AppActivity.class, activity.getClass());
        assertSame(activity, AppActivity.app);
    }
}
