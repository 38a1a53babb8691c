// Stand-in for Realm Java's io.realm.RealmObjectSchema: one class of a DynamicRealm (its fields, primary key and rows);
// each change to the fields is applied to the rows, and transform() runs a function over every row.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    final String name;
    /** Field name to its type: a Class, a RealmObjectSchema (link) or a one-element List holding the element type (list). */
    final Map<String, Object> fields = new LinkedHashMap<>();
    final List<DynamicRealmObject> rows = new ArrayList<>();
    String primaryKey;

    RealmObjectSchema(String name) {
        this.name = name;
    }

    Object initial(String field) {
        Object type = fields.get(field);
        if (type instanceof List) return new RealmList<DynamicRealmObject>();
        if (type == boolean.class) return false;
        if (type == int.class || type == long.class || type == short.class || type == byte.class) return 0L;
        if (type == float.class || type == double.class) return 0.0;
        return null;
    }

    private RealmObjectSchema put(String field, Object type) {
        fields.put(field, type);
        for (DynamicRealmObject o : rows) o.values.put(field, initial(field));
        return this;
    }

    public RealmObjectSchema addField(String field, Class<?> type) {
        return put(field, type);
    }

    public RealmObjectSchema addRealmObjectField(String field, RealmObjectSchema type) {
        return put(field, type);
    }

    public RealmObjectSchema addRealmListField(String field, RealmObjectSchema type) {
        return put(field, java.util.Collections.singletonList(type));
    }

    public RealmObjectSchema addRealmListField(String field, Class<?> type) {
        return put(field, java.util.Collections.singletonList(type));
    }

    public boolean hasField(String field) {
        return fields.containsKey(field);
    }

    public RealmObjectSchema removeField(String field) {
        fields.remove(field);
        for (DynamicRealmObject o : rows) o.values.remove(field);
        if (field.equals(primaryKey)) primaryKey = null;
        return this;
    }

    public RealmObjectSchema renameField(String from, String to) {
        fields.put(to, fields.remove(from));
        for (DynamicRealmObject o : rows) o.values.put(to, o.values.remove(from));
        if (from.equals(primaryKey)) primaryKey = to;
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String field) {
        primaryKey = field;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        primaryKey = null;
        return this;
    }

    /** A required field holds no null: nulls already stored become the type's empty value. */
    public RealmObjectSchema setRequired(String field, boolean required) {
        if (required) for (DynamicRealmObject o : rows) {
            if (o.values.get(field) != null) continue;
            Object type = fields.get(field);
            o.values.put(field, type == String.class ? "" : type == Boolean.class ? Boolean.FALSE
                    : type == Float.class || type == Double.class ? (Object) 0.0 : type == Integer.class || type == Long.class ? (Object) 0L : null);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject o : new ArrayList<>(rows)) function.apply(o);
        return this;
    }
}
