// Stand-in for Google sign-in's client (Play services, not served here; the sign-in service is not
// rebuilt). Its sign-in intent names no screen: the caller's result handler passes whatever comes
// back to GoogleSignIn.getSignedInAccountFromIntent, which answers from the settings.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    public Task<Void> signOut() {
        GoogleSignIn.last = null;
        return Task.forResult(null);
    }
}
