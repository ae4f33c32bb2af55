/*
 * Extends the engine's activity and, once the engine's own onCreate has run, records itself in a
 * static field.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity. Every ad bridge class reaches the running activity through app.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Null until onCreate has run.
     */
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
    }
}
