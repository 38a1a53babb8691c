// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser: a signed-in user, known by its uid.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }
}
