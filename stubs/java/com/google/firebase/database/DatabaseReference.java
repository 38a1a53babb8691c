// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference: a location in the
// in-memory database stand-in, where values are written and transactions run.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, null, null);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String k : pathString.split("/")) if (!k.isEmpty()) p.add(k);
        return new DatabaseReference(db, p);
    }

    public void setValue(@Nullable Object value) {
        db.write(path, value);
    }

    /** Runs the handler on the current value and writes its result, all under the database's lock. */
    public void runTransaction(@NonNull Transaction.Handler handler) {
        Transaction.Result result;
        DataSnapshot after;
        synchronized (db) {
            result = handler.doTransaction(new MutableData(db.read(path)));
            db.write(path, result.data.getValue());
            after = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), db.read(path), false);
        }
        db.post(() -> handler.onComplete(null, true, after));
    }
}
