// Stand-in for Realm's io.realm.OrderedRealmCollection: the list type shared by RealmResults and RealmList.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
