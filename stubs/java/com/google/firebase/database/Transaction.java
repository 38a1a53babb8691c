// Stand-in for Firebase Realtime Database's com.google.firebase.database.Transaction: a read-modify-write of one
// location of the in-memory database stand-in, run at once under the database's lock.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Transaction {
    public interface Handler {
        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData);
    }

    public static class Result {
        final MutableData data;

        private Result(MutableData data) {
            this.data = data;
        }
    }

    @NonNull
    public static Result success(@NonNull MutableData resultData) {
        return new Result(resultData);
    }
}
