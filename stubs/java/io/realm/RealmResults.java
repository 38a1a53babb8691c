// Stand-in for Realm Java's io.realm.RealmResults: the live result of a RealmQuery on the in-memory Realm stand-in; it
// re-runs its query when the store has changed, stays valid while its Realm is open, and asFlowable() emits it again
// after each commit that changes it.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seen = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private synchronized List<E> rows() {
        long now = Realm.VERSION.get();
        if (rows == null || seen != now) {
            seen = now;
            rows = query.run();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        for (E e : all) ((RealmObject) e).deleteFromRealm();
        return !all.isEmpty();
    }

    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            emitter.onNext(this);
            Realm.Watcher w = Realm.watch(realm, () -> Realm.snapshot(query.run(), 2), () -> emitter.onNext(this));
            emitter.setCancellable(() -> Realm.WATCHERS.remove(w));
        }, BackpressureStrategy.LATEST);
    }
}
