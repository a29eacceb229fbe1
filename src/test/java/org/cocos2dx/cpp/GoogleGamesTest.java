/*
 * Exercises the Play Games calls: sign-in, cloud save and load, achievements, leaderboards and
 * SnapshotCoordinator. signIn() from RunningGame leaves fnGoogleSignIn and then fnAchievementCheck
 * in game(), which is why many assertions start at index 2. Screens are read through requested()
 * and answered through onActivityResult, with request code 9001 for sign-in, 9003 for achievements
 * and 9004 for leaderboards.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class GoogleGamesTest extends RunningGame {

    /**
     * The next activity started for a result, or null when there was none.
     */
    private ShadowActivity.IntentForResult requested() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void signInScreenAnsweredSignsInAndChecksAchievements() {
        activity.fnGoogleLogInOut(true);
        ShadowActivity.IntentForResult screen = requested();
        assertEquals(9001, screen.requestCode);
        // Only the action is compared with a real sign-in client's intent.
        assertEquals(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent().getAction(),
                screen.intent.getAction());

        signIn("p1");

        // Nothing is unlocked, so the achievement string is empty.
        assertEquals(List.of("fnGoogleSignIn", "fnAchievementCheck "), game());
    }

    @Test
    public void cancelledSignInAndSignOutTellTheGame() {
        // A cancelled result reports sign-out whether or not it carries an intent.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, new Intent());
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        signIn("p2");
        activity.fnGoogleLogInOut(false);

        assertEquals(List.of("fnGoogleSignOut", "fnGoogleSignOut", "fnGoogleSignIn", "fnAchievementCheck ", "fnGoogleSignOut"), game());
        // Signing out also clears the last signed-in account.
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void silentSignInFallsBackToTheSignInScreen() {
        // With no account, silent sign-in opens the sign-in screen and tells the game nothing.
        activity.signInSilently();
        assertEquals(9001, requested().requestCode);
        assertTrue(game().isEmpty());

        signIn("p3");
        // Clearing the log leaves game() with only what the second silent sign-in produces.
        ShadowLog.clear();
        activity.signInSilently();
        // Once signed in, silent sign-in succeeds without showing any screen.
        assertNull(requested());
        assertEquals(List.of("fnGoogleSignIn", "fnAchievementCheck "), game());
    }

    @Test
    public void saveGameOnlyWhileSignedIn() {
        // When not signed in, the save is dropped and nothing reaches the game.
        activity.fnSaveGame("abc");
        assertTrue(game().isEmpty());

        signIn("saver");
        activity.fnSaveGame("abc");

        assertEquals("fnSaveGameResult true", game().get(2));
    }

    @Test
    public void saveMeetingAConflictResolvesItAndSaves() throws Exception {
        signIn("two devices");
        SnapshotsClient client = Games.getSnapshotsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
        // Two opens of the same name, committed one after the other directly through the client,
        // leave a conflict for the next open.
        Snapshot first = client.open("PuzzleAquarium", true).getResult().getData();
        Snapshot second = client.open("PuzzleAquarium", true).getResult().getData();
        client.commitAndClose(first, new SnapshotMetadataChange.Builder().build());
        client.commitAndClose(second, new SnapshotMetadataChange.Builder().build());
        assertTrue(client.open("PuzzleAquarium", true).getResult().isConflict());

        // The save meets that conflict, resolves it and still writes "abc", as the reopened
        // snapshot shows.
        activity.fnSaveGame("abc");

        assertEquals("fnSaveGameResult true", game().get(2));
        SnapshotsClient.DataOrConflict<Snapshot> saved = client.open("PuzzleAquarium", true).getResult();
        assertFalse(saved.isConflict());
        assertEquals("abc", new String(saved.getData().getSnapshotContents().readFully()));
    }

    @Test
    public void cloudLoadHandsTheSavedGameToTheGame() {
        signIn("loader");
        activity.fnSaveGame("abc");
        ShadowLog.clear();

        // Passing true shows the sign-in screen. Once it is answered, the sign-in also loads the
        // cloud save, which gives the first fnCLoudLoadData.
        activity.fnGoogleLoginOutAndLoadCloud(null, true);
        assertEquals(9001, requested().requestCode);
        signIn("loader");
        // A null argument still loads the saved data, which gives the second fnCLoudLoadData.
        activity.fnLoadGameData(null);

        assertEquals(List.of("fnGoogleSignIn", "fnAchievementCheck ", "fnCLoudLoadData abc", "fnCLoudLoadData abc"), game());
    }

    @Test
    public void cloudLoadAndSaveFailuresTellTheGame() {
        signIn("unlucky");
        // Metadata naming a snapshot that was never saved, so that both load and save fail.
        SnapshotMetadata missing = new SnapshotMetadata("missing", null);

        activity.fnLoadGameData(missing);
        assertTrue(game().contains("fnCLoudLoadFail false"));

        ShadowLog.clear();
        activity.fnSaveSnapshot(missing);
        // After the log is cleared, the failed save is the only thing the game hears.
        assertEquals(List.of("fnSaveGameResult false"), game());
    }

    @Test
    public void achievementsAreCheckedAndShown() {
        signIn("achiever");
        activity.fnAchievementUnlock("a1");
        activity.fnAchievementUnlock("b2");
        activity.fnAchievementCheck();
        // Unlocked ids come back with each one followed by '#'.
        assertEquals("fnAchievementCheck a1#b2#", game().get(2));

        activity.fnAchievementShow();
        assertEquals(9003, requested().requestCode);
        // RESULT_OK from the achievement screen tells the game nothing, while result code 10001
        // reports sign-out.
        activity.onActivityResult(9003, Activity.RESULT_OK, null);
        activity.onActivityResult(9003, 10001, null);
        assertEquals(List.of("fnGoogleSignOut"), game().subList(3, game().size()));
    }

    @Test
    public void leaderboardScoreIsSubmittedAndBoardsShown() {
        signIn("leader");
        activity.fnLeaderboardUpdate("board", 120);
        // A first score of 120 is also the best score.
        assertEquals(List.of("submitScore board 120, best 120"), logs("LeaderboardsClient"));

        activity.fnLeaderboardShow();
        assertEquals(9004, requested().requestCode);
        activity.onActivityResult(9004, Activity.RESULT_OK, null);
        // As with achievements, only result code 10001 reports sign-out.
        activity.onActivityResult(9004, 10001, null);
        assertEquals(List.of("fnGoogleSignOut"), game().subList(2, game().size()));
    }

    @Test
    public void snapshotIsNotOpenedTwiceAndWaitersGoOnOnceClosed() {
        signIn("keeper");
        SnapshotsClient client = Games.getSnapshotsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
        SnapshotCoordinator coordinator = SnapshotCoordinator.getInstance();

        Task<SnapshotsClient.DataOrConflict<Snapshot>> first = coordinator.open(client, "slot", true);
        // The waiter stays pending because first still holds "slot" open.
        Task<Result> closed = coordinator.waitForClosed("slot");
        assertFalse(closed.isComplete());
        assertTrue(coordinator.open(client, "slot", true).getException() instanceof IllegalStateException);

        // Discarding closes "slot", which completes the waiter and lets the name be opened again.
        coordinator.discardAndClose(client, first.getResult().getData());
        assertTrue(closed.isComplete());
        assertTrue(coordinator.open(client, "slot", true).isSuccessful());

        // With createIfNotFound false the open fails, and the failure listener frees the name, so
        // a waiter on it completes at once.
        assertFalse(coordinator.open(client, "missing", false).isSuccessful());
        assertTrue(coordinator.waitForClosed("missing").isComplete());
    }
}
