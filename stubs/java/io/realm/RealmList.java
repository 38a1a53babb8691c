// Stand-in for Realm's io.realm.RealmList: a plain list field of a model; the Realm stand-in copies it with its owner.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    public RealmList() {
    }
}
