// Stand-in for Firebase Realtime Database's com.google.firebase.database.Query: a location of the in-memory database
// stand-in, optionally ordered by a child, cut at endAt and limited to the last n children. Listeners get the current
// data on attaching, then each change (value listeners: the new data; child listeners: added/changed/removed).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final Double endAt;
    private final Integer limitToLast;

    Query(FirebaseDatabase db, List<String> path, String orderBy, Double endAt, Integer limitToLast) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.endAt = endAt;
        this.limitToLast = limitToLast;
    }

    @NonNull
    public Query orderByChild(@NonNull String child) {
        // Ordering again just replaces the child here, unlike Firebase, which throws when a query
        // already has an order.
        return new Query(db, path, child, endAt, limitToLast);
    }

    @NonNull
    public Query endAt(double value) {
        // A second endAt just replaces the first here, unlike Firebase, which throws when an end
        // point is already set.
        return new Query(db, path, orderBy, value, limitToLast);
    }

    @NonNull
    public Query limitToLast(int limit) {
        // The limit is kept without any check here, unlike Firebase, which throws
        // IllegalArgumentException when the limit is not positive or when a limit is already set.
        return new Query(db, path, orderBy, endAt, limit);
    }

    private boolean isDefault() {
        return orderBy == null && endAt == null && limitToLast == null;
    }

    private boolean sameSpec(Query q) {
        return path.equals(q.path) && Objects.equals(orderBy, q.orderBy) && Objects.equals(endAt, q.endAt) && Objects.equals(limitToLast, q.limitToLast);
    }

    /** The children this query holds, in its order (null when the location is empty). */
    Map<String, Object> view(Object data) {
        if (!(data instanceof Map)) return null;
        List<Map.Entry<String, Object>> kids = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) kids.add(new java.util.AbstractMap.SimpleEntry<>((String) e.getKey(), e.getValue()));
        Comparator<Map.Entry<String, Object>> byKey = (a, b) -> compareKeys(a.getKey(), b.getKey());
        kids.sort(orderBy == null ? byKey : Comparator.<Map.Entry<String, Object>>comparingInt(e -> rank(sortValue(e))).thenComparing((a, b) -> compareValues(sortValue(a), sortValue(b))).thenComparing(byKey));
        if (endAt != null) kids.removeIf(e -> rank(sortValue(e)) > 3 || rank(sortValue(e)) == 3 && ((Number) sortValue(e)).doubleValue() > endAt);
        if (limitToLast != null && kids.size() > limitToLast) kids = kids.subList(kids.size() - limitToLast, kids.size());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kids) out.put(e.getKey(), e.getValue());
        return out;
    }

    private Object sortValue(Map.Entry<String, Object> child) {
        Object v = child.getValue();
        for (String key : orderBy.split("/")) v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
        return v;
    }

    /** Firebase's order of values: missing, false, true, numbers, strings, objects. */
    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    /** Keys that are integers come first, by value; the others follow as strings. */
    static int compareKeys(String a, String b) {
        boolean ia = a.matches("-?\\d{1,18}"), ib = b.matches("-?\\d{1,18}");
        if (ia && ib) return Long.compare(Long.parseLong(a), Long.parseLong(b));
        if (ia != ib) return ia ? -1 : 1;
        return a.compareTo(b);
    }

    private DataSnapshot snapshot() {
        Object data = db.read(path);
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        return isDefault() ? new DataSnapshot(key, data, false) : new DataSnapshot(key, view(data), true);
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        DataSnapshot s = snapshot();
        db.post(() -> listener.onDataChange(s));
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        register(listener);
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        register(listener);
        return listener;
    }

    private void register(Object listener) {
        synchronized (db) {
            Registration r = new Registration(listener);
            db.registrations.add(r);
            r.update();
        }
    }

    /** From a plain location this removes the listener from every query there too. */
    public void removeEventListener(@NonNull ValueEventListener listener) {
        remove(listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        remove(listener);
    }

    private void remove(Object listener) {
        for (Registration r : db.registrations)
            if (r.listener == listener && (isDefault() ? r.query().path.equals(path) : r.query().sameSpec(this))) db.registrations.remove(r);
    }

    /** One attached listener and what it was last told. */
    final class Registration {
        final Object listener;
        private DataSnapshot last;
        private boolean told;

        Registration(Object listener) {
            this.listener = listener;
        }

        Query query() {
            return Query.this;
        }

        /** Called under the database lock after each write: tells the listener what changed since last time. */
        void update() {
            DataSnapshot now = snapshot();
            DataSnapshot before = last;
            if (told && Objects.equals(now.data, before.data)) return;
            last = now;
            boolean first = !told;
            told = true;
            if (listener instanceof ValueEventListener) {
                db.post(() -> { if (db.registrations.contains(this)) ((ValueEventListener) listener).onDataChange(now); });
                return;
            }
            ChildEventListener l = (ChildEventListener) listener;
            Map<?, ?> old = first || !(before.data instanceof Map) ? new LinkedHashMap<>() : (Map<?, ?>) before.data;
            Map<?, ?> cur = now.data instanceof Map ? (Map<?, ?>) now.data : new LinkedHashMap<>();
            List<Runnable> events = new ArrayList<>();
            for (Object k : old.keySet()) if (!cur.containsKey(k)) events.add(() -> l.onChildRemoved(before.child((String) k)));
            String prev = null;
            // Only added, changed and removed events are produced here; a child whose place in the
            // order changes gets no onChildMoved, which Firebase sends in that case.
            for (Object k : cur.keySet()) {
                String p = prev;
                if (!old.containsKey(k)) events.add(() -> l.onChildAdded(now.child((String) k), p));
                else if (!Objects.equals(old.get(k), cur.get(k))) events.add(() -> l.onChildChanged(now.child((String) k), p));
                prev = (String) k;
            }
            for (Runnable e : events) db.post(() -> { if (db.registrations.contains(this)) e.run(); });
        }
    }
}
