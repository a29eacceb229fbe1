/*
 * Stand-in for Google Sign-In's GoogleSignIn. Holds the signed-in account for the run; the sign-in
 * screen answers with a result Intent whose String extra "googleSignInAccount" is the account id.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        // The scopes are ignored, so any account whose id matches the signed-in one passes. Google
        // Sign-In instead checks that every requested scope was granted.
        return account != null && signedIn != null && signedIn.getId().equals(account.getId());
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        GoogleSignInAccount account = data == null ? null : signInFrom(data);
        if (account != null) {
            source.setResult(account);
        } else if (data == null) {
            source.setException(new ApiException(8, "INTERNAL_ERROR: no sign-in result Intent"));
        } else {
            source.setException(new ApiException(12501, "SIGN_IN_CANCELLED"));
        }
        return source.getTask();
    }

    static GoogleSignInAccount signInFrom(Intent data) {
        String id = data.getStringExtra(EXTRA_ACCOUNT);
        if (id == null) {
            return null;
        }
        signedIn = new GoogleSignInAccount(id);
        return signedIn;
    }

    static void signOut() {
        signedIn = null;
    }
}
