// Stand-in for Realm Java's io.realm.DynamicRealmObject: one row of a DynamicRealm class, its values by field name.
package io.realm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject extends RealmObject {
    final Map<String, Object> values = new HashMap<>();
    private final RealmObjectSchema schema;

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
        managed = true;
    }

    private Object get(String field) {
        if (!schema.fields.containsKey(field)) throw new IllegalArgumentException("Illegal Argument: Field not found: " + field);
        return values.get(field);
    }

    public String getString(String field) { return (String) get(field); }
    public DynamicRealmObject getObject(String field) { return (DynamicRealmObject) get(field); }
    public boolean getBoolean(String field) { return Boolean.TRUE.equals(get(field)); }
    public int getInt(String field) { Object v = get(field); return v == null ? 0 : ((Number) v).intValue(); }
    public float getFloat(String field) { Object v = get(field); return v == null ? 0f : ((Number) v).floatValue(); }
    public Date getDate(String field) { return (Date) get(field); }
    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String field) { return (RealmList<DynamicRealmObject>) get(field); }
    public boolean isNull(String field) { return get(field) == null; }

    /**
     * Neither set nor deleteFromRealm checks for a write transaction. Realm throws
     * IllegalStateException when a managed object is changed outside one.
     */
    public void set(String field, Object value) {
        get(field);
        values.put(field, value);
        Realm.VERSION.incrementAndGet();
    }

    public void setString(String field, String value) { set(field, value); }
    public void setBoolean(String field, boolean value) { set(field, value); }
    public void setLong(String field, long value) { set(field, value); }
    public void setObject(String field, DynamicRealmObject value) { set(field, value); }

    @Override
    public void deleteFromRealm() {
        schema.rows.remove(this);
        deleted = true;
        Realm.VERSION.incrementAndGet();
    }
}
