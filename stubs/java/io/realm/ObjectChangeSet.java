// Stand-in for Realm's io.realm.ObjectChangeSet: the change-set argument of RealmObjectChangeListener (always null here).
package io.realm;

public interface ObjectChangeSet {
}
