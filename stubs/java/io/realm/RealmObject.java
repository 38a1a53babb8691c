// Stand-in for Realm Java's io.realm.RealmObject: base of the models kept by the in-memory Realm stand-in. A stored
// ("managed") object is the row itself; it stays valid until deleted. Change listeners and asFlowable() are told after
// each commit that changes its fields.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public abstract class RealmObject {
    transient boolean managed;
    transient boolean deleted;

    public boolean isManaged() {
        return managed;
    }

    public boolean isValid() {
        return !deleted;
    }

    /** The Realm a stored object belongs to (every instance shares the one store); null for an unmanaged object. */
    public Realm getRealm() {
        return managed ? new Realm() : null;
    }

    public boolean isLoaded() {
        return true;
    }

    public void deleteFromRealm() {
        synchronized (Realm.TABLES) {
            java.util.List<RealmObject> rows = Realm.table(getClass());
            for (int i = 0; i < rows.size(); i++) if (rows.get(i) == this) rows.remove(i--);
        }
        deleted = true;
        Realm.VERSION.incrementAndGet();
    }

    public void addChangeListener(RealmObjectChangeListener<RealmObject> listener) {
        Realm.watch(null, () -> Realm.snapshot(this, 3), () -> listener.onChange(this, null)).key = this;
    }

    public void removeAllChangeListeners() {
        for (Realm.Watcher w : Realm.WATCHERS) if (w.key == this) Realm.WATCHERS.remove(w);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> Flowable<E> asFlowable() {
        E self = (E) this;
        return Flowable.create(emitter -> {
            emitter.onNext(self);
            Realm.Watcher w = Realm.watch(null, () -> Realm.snapshot(self, 3), () -> emitter.onNext(self));
            emitter.setCancellable(() -> Realm.WATCHERS.remove(w));
        }, BackpressureStrategy.LATEST);
    }
}
