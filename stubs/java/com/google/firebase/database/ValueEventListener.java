// Stand-in for Firebase Realtime Database's com.google.firebase.database.ValueEventListener: told the data at a
// location (or query) of the in-memory database stand-in, on attaching and after each write that changes it.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
