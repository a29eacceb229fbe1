/* Stand-in for Google Sign-In's GoogleSignInAccount: an account id and a display name made from it. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return "Player " + id;
    }
}
