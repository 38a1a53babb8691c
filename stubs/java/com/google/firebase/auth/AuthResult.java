// Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult: the result of a sign-in, naming the user.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
