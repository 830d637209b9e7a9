// Stand-in for Google sign-in (Play services, not served here; the sign-in service is not rebuilt).
// The account that a sign-in returns is the one that the settings kvs.signin.id, kvs.signin.email
// and kvs.signin.name name (the start command and tests set them). It is remembered as the last
// signed-in account until GoogleSignInClient.signOut().
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /**
     * Held in memory only; Play services keeps the account across restarts.
     */
    static GoogleSignInAccount last;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return last;
    }

    /** The outcome of the sign-in screen: the account that the settings name, or a failure. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = System.getProperty("kvs.signin.id");
        if (id == null || id.isEmpty()) {
            return Task.forException(new Exception("sign-in cancelled: no account (kvs.signin.id)"));
        }
        last = new GoogleSignInAccount(id, System.getProperty("kvs.signin.email"), System.getProperty("kvs.signin.name"));
        return Task.forResult(last);
    }
}
