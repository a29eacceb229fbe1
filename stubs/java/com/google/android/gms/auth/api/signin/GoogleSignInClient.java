/* Stand-in for Google Sign-In's GoogleSignInClient: sign-in screen Intent, silent sign-in, sign-out. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN_SCREEN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        // The action belongs to this stub and is not the Intent that Google Sign-In returns to
        // open its sign-in screen.
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        if (account != null) {
            source.setResult(account);
        } else {
            source.setException(new ApiException(4, "SIGN_IN_REQUIRED"));
        }
        return source.getTask();
    }
}
