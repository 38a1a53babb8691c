// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase), a server that cannot be had
// here: one in-memory tree of values (maps, String, Long, Double, Boolean) shared by the whole process. Objects are
// written field by field (enums by name, @Exclude fields left out), ServerValue.TIMESTAMP becomes the current time,
// and null removes. After each write, the listeners whose location or query changed are told, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Guards the whole tree with the instance's own lock, hands out copies on read, prunes maps that a
 * write leaves empty, and maps values by reflection.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Object root;
    final List<Query.Registration> registrations = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    void post(Runnable r) {
        main.post(r);
    }

    // ---- the tree ----

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Object data = toData(value);
        if (path.isEmpty()) {
            root = data;
        } else {
            if (!(root instanceof Map)) root = new LinkedHashMap<String, Object>();
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = (Map<String, Object>) root;
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object next = node.get(key);
                if (!(next instanceof Map)) node.put(key, next = new LinkedHashMap<String, Object>());
                node = (Map<String, Object>) next;
            }
            if (data == null) node.remove(path.get(path.size() - 1));
            else node.put(path.get(path.size() - 1), data);
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
            if (((Map<?, ?>) root).isEmpty()) root = null;
        }
        for (Query.Registration r : registrations) r.update();
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
        return out;
    }

    // ---- mapping between objects and stored values ----

    static Object toData(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (v instanceof Double || v instanceof Float) return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
            return ((Number) v).longValue();
        }
        if (v instanceof Enum) return ((Enum<?>) v).name();
        Map<String, Object> out = new LinkedHashMap<>();
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            // The device clock stands in for the server time Firebase would fill in.
            if (m.size() == 1 && "timestamp".equals(m.get(".sv"))) return System.currentTimeMillis();
            // Keys are not checked here, whereas Firebase refuses keys holding . # $ [ ] or /.
            for (Map.Entry<?, ?> e : m.entrySet()) put(out, String.valueOf(e.getKey()), toData(e.getValue()));
        } else if (v instanceof List) {
            List<?> l = (List<?>) v;
            for (int i = 0; i < l.size(); i++) put(out, String.valueOf(i), toData(l.get(i)));
        } else {
            for (Field f : fields(v.getClass())) {
                try {
                    put(out, f.getName(), toData(f.get(v)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static void put(Map<String, Object> map, String key, Object data) {
        if (data != null) map.put(key, data);
    }

    /**
     * Takes every instance field, private ones included, while Firebase maps only public fields
     * and getters.
     */
    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Exclude.class)) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T fromData(Object data, Class<T> type) {
        if (data == null) return null;
        if (type == Object.class || type == Map.class || type.isInstance(data) && !(data instanceof Map)) return (T) data;
        if (data instanceof Number) {
            Number n = (Number) data;
            if (type == Long.class || type == long.class) return (T) (Long) n.longValue();
            // Truncates longs beyond int range, where Firebase throws.
            if (type == Integer.class || type == int.class) return (T) (Integer) n.intValue();
            if (type == Double.class || type == double.class) return (T) (Double) n.doubleValue();
            if (type == Float.class || type == float.class) return (T) (Float) n.floatValue();
        }
        if (type == boolean.class && data instanceof Boolean) return (T) data;
        if (type.isEnum() && data instanceof String) return (T) Enum.valueOf((Class) type, (String) data);
        // Turns any stored value into its text, whereas Firebase fails when the stored value is
        // not a String.
        if (type == String.class) return (T) String.valueOf(data);
        if (!(data instanceof Map)) throw new IllegalArgumentException("Can't convert " + data + " to " + type.getName());
        try {
            java.lang.reflect.Constructor<T> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            T out = k.newInstance();
            Map<?, ?> m = (Map<?, ?>) data;
            for (Field f : fields(type)) if (m.containsKey(f.getName())) f.set(out, fromData(m.get(f.getName()), f.getType()));
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " needs a no-argument constructor", e);
        }
    }
}
