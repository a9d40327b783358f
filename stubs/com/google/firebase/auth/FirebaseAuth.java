// Stand-in for com.google.firebase:firebase-auth (FirebaseAuth), which is not served here. No
// sign-in service is reached: a custom-token sign-in completes at once and the token is kept as
// the signed-in state until signOut().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {

    private static FirebaseAuth instance;

    private String customToken;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        customToken = token;
        return Tasks.forResult(new AuthResult() {
        });
    }

    public synchronized void signOut() {
        customToken = null;
    }

    /** The token of the last sign-in, or null when signed out. */
    public synchronized String getSignedInToken() {
        return customToken;
    }
}
