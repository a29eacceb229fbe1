/*
 * Sets up Firebase for the game. fnCreate gets the Analytics instance, then applies Remote Config
 * settings and local defaults and starts a fetch-and-activate, whose completion logs the test
 * key's current value whether it succeeded or not. FirebaseAnalyticsSendLog turns up to three
 * string name/value pairs into one analytics event.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pivotgames.aquamatch3puzzle.gp.R;

public class FireBase {

    private AppActivity m_AppActivity = null ;
    private FirebaseAnalytics m_FirebaseAnalytics = null ;
    private FirebaseRemoteConfig m_FireBaseRemoteConfig = null;

    void fnCreate(AppActivity activity)
    {
        if(activity == null)
        {
            return;
        }
        this.m_AppActivity = activity;

        m_FirebaseAnalytics = FirebaseAnalytics.getInstance(m_AppActivity);

        fnFireBaseRemoteConfigInit();
    }

    /**
     * The first pair is always added. A second type name of "Empty" drops the second and third
     * pairs, and a third type name of "Empty" drops only the third. Example: types ("stage",
     * "result", "Empty") give two parameters. Exceptions from logEvent are swallowed.
     */
    public void FirebaseAnalyticsSendLog(String event, String sTypeFirst, String sFirstValue, String sTypeSecond, String sSecondValue,
                                         String sTypeThird, String sThirdValue)
    {

        Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog ### " + sTypeFirst + " " + sFirstValue + " " + sTypeSecond + " " + sSecondValue + " " + sTypeThird +  " " + sThirdValue);

        Bundle bundle = new Bundle();

        bundle.putString(sTypeFirst, sFirstValue);
        if(!sTypeSecond.equals("Empty")) {
            bundle.putString(sTypeSecond, sSecondValue);

            if(!sTypeThird.equals("Empty")) {
                bundle.putString(sTypeThird, sThirdValue);
            }
        }
        try {
            m_FirebaseAnalytics.logEvent(event, bundle);
        }catch(Exception e)
        { }
    }

    public void fnFireBaseRemoteConfigInit()
    {
        try {
            m_FireBaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            // A minimum fetch interval of 0 lets each fetch go to the server instead of reusing a
            // cached result.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();

            m_FireBaseRemoteConfig.setConfigSettings(configSettings);
            m_FireBaseRemoteConfig.setDefaults(R.xml.firebase_remote_config_default);
            fnFirebaseRemoteConfigFromServer();
        }catch(IllegalStateException e)
        { }
    }

    public void fnFirebaseRemoteConfigFromServer()
    {
        try {
            m_FireBaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(m_AppActivity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                Log.d("Firebase Config", "### FireBase Config Success ###");
                            } else {
                                Log.d("Firebase Config", "### FireBase Config Fail ###");
                            }
                            // Runs after both success and failure, so the logged value is either
                            // the last activated server value or the default from
                            // firebase_remote_config_default.
                            fnFireBaseRemoteConfigTest();
                        }
                    });
        }catch(Exception e) { }
    }

    public void fnFireBaseRemoteConfigTest()
    {
        String testValue = m_FireBaseRemoteConfig.getString("firebase_remote_config_test");
        Log.d("Firebase Config", "### FireBase Config Test : "+ testValue +" ###");
    }
}
