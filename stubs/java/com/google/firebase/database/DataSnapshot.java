// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot: an unchanging copy of the data
// at one location of the in-memory database stand-in, read as plain values or mapped onto a class.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    final Object data;
    private final boolean ordered;

    DataSnapshot(String key, Object data, boolean ordered) {
        this.key = key;
        this.data = data;
        this.ordered = ordered;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public Object getValue() {
        return data;
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return FirebaseDatabase.fromData(data, valueType);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        Object v = data;
        for (String k : path.split("/")) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), v, false);
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    /** The children in the query's order, or by key for a plain location. */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (data instanceof Map) for (Object k : ((Map<?, ?>) data).keySet()) keys.add((String) k);
        if (!ordered) keys.sort(Query::compareKeys);
        List<DataSnapshot> out = new ArrayList<>();
        for (String k : keys) out.add(child(k));
        return out;
    }
}
