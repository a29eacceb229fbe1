/*
 * Initializes the Facebook SDK with the activity's application context and keeps an
 * AppEventsLogger, which logAchieveLevelEvent uses to record a level-achieved event carrying the
 * level string.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class FaceBook {

    private AppActivity m_AppActivity = null ;
    private AppEventsLogger m_Logger = null;

    void fnCreate(AppActivity activity)
    {
        if(activity == null)
        {
            return;
        }
        m_AppActivity = activity;

        FacebookSdk.sdkInitialize(m_AppActivity.getApplicationContext());
        m_Logger = AppEventsLogger.newLogger( activity );
    }

    /**
     * m_Logger is set only by fnCreate with a non-null activity, so this method depends on that
     * call.
     */
    public void logAchieveLevelEvent(String level)
    {
        Bundle params = new Bundle();
        params.putString("fb_level",level);
        m_Logger.logEvent("fb_mobile_level_achieved", params);
    }

}
