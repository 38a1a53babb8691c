// Stand-in for Firebase Realtime Database's com.google.firebase.database.MutableData: the value a transaction of the
// in-memory database stand-in reads and sets.
package com.google.firebase.database;

import androidx.annotation.Nullable;

public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    @Nullable
    public Object getValue() {
        return value;
    }

    public void setValue(@Nullable Object value) {
        this.value = value;
    }
}
