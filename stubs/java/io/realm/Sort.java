// Stand-in for Realm's io.realm.Sort: the sort direction of a RealmQuery in the in-memory Realm stand-in.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
