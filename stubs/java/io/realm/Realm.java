// Stand-in for Realm Java's io.realm.Realm: one in-memory store, shared by every getDefaultInstance() (no Realm.init
// needed), that keeps the rows of each RealmObject class. copyToRealm(OrUpdate) stores a copy (nested objects too, and
// updates the row with the same @PrimaryKey in place), queries return the stored rows themselves, copyFromRealm gives
// detached copies. Transactions take one process-wide write lock; executeTransactionAsync runs at once on the calling
// thread. After each commit, RealmResults/RealmObject listeners whose data changed are told, on the Looper of the
// thread that registered them.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    static final ReentrantLock WRITE = new ReentrantLock();
    static final List<Watcher> WATCHERS = new CopyOnWriteArrayList<>();
    static final java.util.concurrent.atomic.AtomicLong VERSION = new java.util.concurrent.atomic.AtomicLong();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private volatile boolean closed;

    /**
     * Each call gives a new instance with no reference count, and it can be used on any thread.
     * Realm caches one instance per thread and throws when an instance or its objects are used on
     * another thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, () -> (List<E>) new ArrayList<>(table(clazz)));
    }

    public void beginTransaction() {
        // The lock is reentrant, so a nested beginTransaction succeeds here. Realm throws
        // IllegalStateException for a nested transaction.
        WRITE.lock();
    }

    public void commitTransaction() {
        VERSION.incrementAndGet();
        WRITE.unlock();
        if (!WRITE.isHeldByCurrentThread()) notifyWatchers();
    }

    /** Runs the transaction at once on the calling thread, on its own instance; a failure is logged, not thrown. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, () -> { }, error -> { });
    }

    /** As above, then tells onSuccess, or onError with the transaction's failure. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        RuntimeException failure = null;
        try (Realm realm = new Realm()) {
            realm.beginTransaction();
            try {
                transaction.execute(realm);
            } catch (RuntimeException e) {
                Log.e("Realm", "async transaction failed", e);
                failure = e;
            }
            // The commit runs even after a failure, so changes made before the failure stay. Realm
            // cancels the transaction and discards them.
            realm.commitTransaction();
        }
        if (failure == null) onSuccess.onSuccess(); else onError.onError(failure);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        // Neither a write transaction nor a duplicate primary key is checked here, and a second
        // row with the same key is simply added. Realm throws in both cases.
        return store(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // A class without @PrimaryKey is simply inserted here. Realm throws
        // IllegalArgumentException for it.
        return store(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyToRealmOrUpdate(o));
        return out;
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        // Unmanaged or deleted objects are copied too. Realm throws IllegalArgumentException
        // unless the object is valid and managed.
        return detach(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyFromRealm(o));
        return out;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (TABLES) {
            for (RealmObject o : table(clazz)) o.deleted = true;
            table(clazz).clear();
        }
        VERSION.incrementAndGet();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Delivers pending change notifications; results are always read fresh. */
    public void refresh() {
        notifyWatchers();
    }

    /** Listeners on the Realm itself: none can be added here, so there is nothing to remove. */
    public void removeAllChangeListeners() {
    }

    @Override
    public void close() {
        closed = true;
        for (Watcher w : WATCHERS) if (w.owner == this) WATCHERS.remove(w);
    }

    // ---- the store ----

    static List<RealmObject> table(Class<?> clazz) {
        synchronized (TABLES) {
            return TABLES.computeIfAbsent(clazz, c -> new ArrayList<>());
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E store(E src, boolean update, Map<Object, Object> done) {
        if (src == null || (src.managed && !src.deleted)) return src;
        if (done.containsKey(src)) return (E) done.get(src);
        Class<?> c = src.getClass();
        Field pk = primaryKey(c);
        E row = null;
        synchronized (TABLES) {
            if (pk != null && update) {
                Object key = read(src, pk);
                for (RealmObject r : table(c)) if (Objects.equals(read(r, pk), key)) row = (E) r;
            }
            boolean isNew = row == null;
            if (isNew) row = (E) newInstance(c);
            done.put(src, row);
            for (Field f : fields(c)) write(row, f, storedValue(read(src, f), update, done));
            if (isNew) {
                row.managed = true;
                table(c).add(row);
            }
        }
        VERSION.incrementAndGet();
        return row;
    }

    private static Object storedValue(Object v, boolean update, Map<Object, Object> done) {
        if (v instanceof RealmObject) return store((RealmObject) v, update, done);
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object o : (RealmList<?>) v) list.add(storedValue(o, update, done));
            return list;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static <E> E detach(E src, Map<Object, Object> done) {
        if (!(src instanceof RealmObject)) {
            if (!(src instanceof RealmList)) return src;
            RealmList<Object> list = new RealmList<>();
            for (Object o : (RealmList<?>) src) list.add(detach(o, done));
            return (E) list;
        }
        if (done.containsKey(src)) return (E) done.get(src);
        Object copy = newInstance(src.getClass());
        done.put(src, copy);
        for (Field f : fields(src.getClass())) write(copy, f, detach(read(src, f), done));
        return (E) copy;
    }

    // ---- reflection over the models' persisted fields ----

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) continue;
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return out;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    /** The value of a named field of a model row or of a DynamicRealmObject. */
    static Object value(Object row, String name) {
        if (row instanceof DynamicRealmObject) return ((DynamicRealmObject) row).values.get(name);
        return read(row, field(row.getClass(), name));
    }

    private static Object read(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object o, Field f, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> c) {
        try {
            java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a no-argument constructor: " + c.getName(), e);
        }
    }

    /** What a listener compares between commits: the field values, nested objects a few levels deep. */
    static Object snapshot(Object o, int depth) {
        if (o instanceof DynamicRealmObject) return new HashMap<>(((DynamicRealmObject) o).values);
        if (o instanceof RealmObject) {
            RealmObject r = (RealmObject) o;
            List<Object> s = new ArrayList<>();
            s.add(r.deleted);
            if (depth > 0) for (Field f : fields(o.getClass())) s.add(snapshot(read(o, f), depth - 1));
            s.add(o);
            return s;
        }
        if (o instanceof List) {
            List<Object> s = new ArrayList<>();
            for (Object e : (List<?>) o) s.add(snapshot(e, depth));
            return s;
        }
        return o;
    }

    // ---- change notifications ----

    static final class Watcher {
        final Realm owner;
        final Supplier<Object> state;
        final Runnable onChange;
        final Looper looper = Looper.myLooper();
        Object key;
        Object last;

        Watcher(Realm owner, Supplier<Object> state, Runnable onChange) {
            this.owner = owner;
            this.state = state;
            this.onChange = onChange;
            this.last = state.get();
        }

        void check() {
            Object now = state.get();
            if (Objects.equals(now, last)) return;
            last = now;
            if (looper == null) onChange.run();
            else new Handler(looper).post(() -> {
                if (WATCHERS.contains(this)) onChange.run();
            });
        }
    }

    static Watcher watch(Realm owner, Supplier<Object> state, Runnable onChange) {
        Watcher w = new Watcher(owner, state, onChange);
        WATCHERS.add(w);
        return w;
    }

    static void notifyWatchers() {
        for (Watcher w : WATCHERS) w.check();
    }
}
