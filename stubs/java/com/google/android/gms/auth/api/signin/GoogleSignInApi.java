/* Stand-in for Google Sign-In's GoogleSignInApi: reads the sign-in screen's result Intent. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return data == null ? null : new GoogleSignInResult(GoogleSignIn.signInFrom(data));
    }
}
