/*
 * Entry point from JS for the TopOn SDK, and the one route by which every ad class reports events
 * back. initJs initializes the SDK and then prepares the video and native slots. The sInit and
 * sPreload flags make repeated calls no-ops. emitJs moves each event to the GL thread and
 * evaluates __TopOn.adCall(type, adtype, msg) there.
 */
package org.cocos2dx.javascript.toponAd;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATSDK;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TopOnManager {
    private static boolean sInit = false;
    private static boolean sPreload = false;

    public static void init(Context context, String appId, String appKey){
        // A second call returns at once, even if it passes a different appId or appKey.
        if (sInit) return;
        Log.e("TopOn","init:"+appId);
        ATSDK.init(context, appId,appKey);
        sInit = true;
    }

    public static void initJs(String appId, String appKey){
        init(AppActivity.app,appId,appKey);
        // Runs after init so that the ad slots are set up after the SDK itself.
        preload();
    }

    /**
     * The guard matters because TopOnNative.init adds a new container view to the activity each
     * time it runs.
     */
    public static void preload(){
        // Ad types are set up once. Only video and native are set up here.
        if (sPreload) return;
        TopOnVideo.init();
        TopOnNative.init();
        sPreload = true;
    }
    
    public static void emitJs(final String msgType,final String ptype,final String msg){
        // Cocos2dxJavascriptJavaBridge.evalString has to run on the GL thread where the JS engine
        // lives, so callbacks from the UI or SDK threads are posted there.
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Only msg goes through escapeJs; msgType and ptype are quoted as they are, so
                // they must not contain quotes or backslashes.
                String str = "\"" + msgType + "\"";
                String data = "\"" + escapeJs(msg) + "\"";
                String adtype = "\"" + ptype + "\"";
                Log.e("ad","__TopOn.adCall(" + str + "," + adtype + "," + data + ")");
                Cocos2dxJavascriptJavaBridge.evalString("__TopOn.adCall(" + str + "," + adtype + "," + data + ")");
            }
        });
    }

    // 转义后放进JS字符串字面量，避免消息内容破坏脚本
    private static String escapeJs(String value) {
        // String.valueOf turns null into "null". Backslashes are doubled first so that the escapes
        // added afterwards are not doubled again: a"b becomes a\"b.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
