// Stand-in for Realm Java's io.realm.DynamicRealm: the string-keyed view a RealmMigration works on. Its schema and rows
// (DynamicRealmObject) live in memory, in the RealmSchema it holds.
package io.realm;

import java.util.ArrayList;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, () -> new ArrayList<>(schema.get(className).rows));
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema s = schema.get(className);
        DynamicRealmObject o = new DynamicRealmObject(s);
        for (String f : s.fields.keySet()) o.values.put(f, s.initial(f));
        if (s.primaryKey != null) o.values.put(s.primaryKey, primaryKeyValue);
        s.rows.add(o);
        Realm.VERSION.incrementAndGet();
        return o;
    }
}
