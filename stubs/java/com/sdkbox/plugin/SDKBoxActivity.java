/*
 * Stand-in for the cocos2d-x engine's activity as SDKBox extends it: it loads the native game
 * (the C stand-in in stubs/jni), hands the activity to Cocos2dxHelper and sets up the frame layout
 * that the game's views go in. The engine's GL view and renderer are not made here.
 */
package com.sdkbox.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxHelper;

public class SDKBoxActivity extends Activity {
    static {
        System.loadLibrary("MyGame");
    }

    private static Context sContext = null;

    protected FrameLayout mFrameLayout = null;
    private boolean mEnableVirtualButton = true;

    public static Context getContext() {
        return sContext;
    }

    public void setEnableVirtualButton(boolean value) {
        mEnableVirtualButton = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);

        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);

        if (!mEnableVirtualButton) {
            // The game runs full screen with the navigation buttons hidden.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
