// Stand-in for Realm Java's io.realm.RealmQuery: filters the rows of the in-memory Realm stand-in by field values
// (conditions are ANDed; or() starts an alternative; beginGroup()/endGroup() nest), sorts them, and finds them.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Realm realm;
    private final Supplier<List<E>> rows;
    private final Deque<List<List<Predicate<Object>>>> outer = new ArrayDeque<>();
    private List<List<Predicate<Object>>> group = newGroup();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Supplier<List<E>> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> g = new ArrayList<>();
        g.add(new ArrayList<>());
        return g;
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        group.get(group.size() - 1).add(p);
        return this;
    }

    private static Predicate<Object> any(List<List<Predicate<Object>>> g) {
        return row -> {
            for (List<Predicate<Object>> all : g) if (all.stream().allMatch(p -> p.test(row))) return true;
            return false;
        };
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    /**
     * Field names and value types are not checked when a condition is added, unlike Realm, which
     * throws IllegalArgumentException for a field the class lacks or a value of the wrong type.
     */
    private RealmQuery<E> eq(String field, Object value, boolean equal) {
        return add(row -> same(Realm.value(row, field), value) == equal);
    }

    public RealmQuery<E> equalTo(String field, String value) { return eq(field, value, true); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return eq(field, value, true); }
    public RealmQuery<E> equalTo(String field, Integer value) { return eq(field, value, true); }
    public RealmQuery<E> equalTo(String field, Long value) { return eq(field, value, true); }
    public RealmQuery<E> notEqualTo(String field, String value) { return eq(field, value, false); }
    public RealmQuery<E> notEqualTo(String field, Boolean value) { return eq(field, value, false); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return eq(field, value, false); }
    public RealmQuery<E> notEqualTo(String field, Long value) { return eq(field, value, false); }

    public RealmQuery<E> isNull(String field) {
        return add(row -> Realm.value(row, field) == null);
    }

    public RealmQuery<E> or() {
        group.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        outer.push(group);
        group = newGroup();
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Object> inner = any(group);
        group = outer.pop();
        return add(inner);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<Object> c = (a, b) -> {
            Object x = Realm.value(a, field), y = Realm.value(b, field);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            if (x instanceof Number && y instanceof Number) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            return ((Comparable) x).compareTo(y);
        };
        order = sort == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    /** Runs the query over the current rows. */
    List<E> run() {
        List<E> all;
        // Nothing checks the thread or whether the Realm is closed, unlike Realm, which throws
        // IllegalStateException for a query run on another thread or after close.
        synchronized (Realm.TABLES) {
            all = rows.get();
        }
        Predicate<Object> p = any(group);
        List<E> out = new ArrayList<>();
        for (E row : all) if (p.test(row)) out.add(row);
        if (order != null) out.sort(order);
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }
}
