package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x engine's JavaScript VM (not rebuilt): each script it is given is
 * printed on its own line and kept, in order, so that tests can read it.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    public static void evalString(String script) {
        System.out.println(script);
        scripts.add(script);
    }
}
