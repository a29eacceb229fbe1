/*
 * Base class for Robolectric tests that run AppActivity the way the launcher does, with no Google
 * account signed in. Before each test it signs out, lets ActivityController.setup create, start
 * and resume the activity, and then runs the main looper's due work. Subclasses read the results
 * from ShadowLog by tag, and act as the sign-in screen through signIn.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game started as the launcher starts it, nobody signed in to Google. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningGame {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void startGame() {
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lines logged under a tag; under MyGame, what the native game heard. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static List<String> game() {
        return logs("MyGame");
    }

    /** Answers the sign-in screen for that account. */
    void signIn(String accountId) {
        activity.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", accountId));
    }
}
