// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth), a sign-in service that cannot run here: it keeps
// the signed-in user in memory. Custom token format (issued by the backend stand-in for GET v1/account/firebase-auth):
// "firebase-" followed by the user's id, which becomes the Firebase uid; any other token fails the sign-in.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final String PREFIX = "firebase-";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        String uid = token.startsWith(PREFIX) ? token.substring(PREFIX.length()).trim() : "";
        if (uid.isEmpty()) return Tasks.forException(new FirebaseException("The custom token format is incorrect."));
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
