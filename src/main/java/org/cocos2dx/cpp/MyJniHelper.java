/*
 * Keeps the AppActivity handed to Create, which is null until then. Its static native methods
 * carry values from Java to the native side: display size, the advertising id with a version,
 * banner height, save and cloud-load results, loaded save data and achievement ids.
 */
package org.cocos2dx.cpp;

/**
 * AppActivity's channel to the native game. The native methods are implemented on the game's
 * C++ side.
 */
public class MyJniHelper {

    private AppActivity m_AppActivity = null;

    public void Create(AppActivity activity)
    {
        m_AppActivity = activity;
    }

    public static native void fnDisPlaySize(int width, int height);

    public static native void ReciveAdId(String adId, String version);

    public static native void ReciveAdIdNew(String adId, String version);

    public static native void fnBannerHeight(float height);

    public static native void fnSaveGameResult(boolean isSuccess);

    public static native void fnCLoudLoadFail(boolean isSuccess);

    public static native void fnCLoudLoadData(String data);

    public static native void fnAchievementCheck(String achievements);
}
