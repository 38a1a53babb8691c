// Stand-in for Realm's io.realm.RealmObjectChangeListener: told when a stored object of the Realm stand-in changes.
package io.realm;

public interface RealmObjectChangeListener<T> {
    void onChange(T t, ObjectChangeSet changeSet);
}
