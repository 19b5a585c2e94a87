/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Conditions on the objects of one class. Conditions join with and; or() joins the conditions before
 * it and after it (and binds tighter than or), and beginGroup()/endGroup() bracket conditions.
 */
public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmResults<E> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];
    private String distinctField;
    private long limit = -1;

    RealmQuery(BaseRealm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    /** Either of its conjunctions holds. */
    private static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> anyOf = new ArrayList<>(Collections.singletonList(new ArrayList<>()));

        @Override
        public boolean test(Object object) {
            for (List<Predicate<Object>> all : anyOf) {
                boolean ok = true;
                for (Predicate<Object> p : all) {
                    if (!p.test(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) return true;
            }
            return false;
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        Predicate<Object> p = negateNext ? condition.negate() : condition;
        negateNext = false;
        Group group = groups.peek();
        group.anyOf.get(group.anyOf.size() - 1).add(p);
        return this;
    }

    private RealmQuery<E> field(String fieldName, Predicate<Object> test) {
        RealmStore.fields(clazz);
        return add(object -> test.test(RealmStore.value(object, fieldName)));
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    // ----- grouping -----

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() called without a matching beginGroup().");
        groups.pop();
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().anyOf.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    // ----- conditions -----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    /**
     * Case.INSENSITIVE here folds case through Java's String methods for any character, and so do
     * in, contains and beginsWith, whereas Realm folds only Latin-1 characters.
     */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return field(fieldName, v -> v == null ? value == null
                : value != null && (casing == Case.INSENSITIVE ? v.toString().equalsIgnoreCase(value) : v.toString().equals(value)));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return field(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return field(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return field(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return field(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return field(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return not().equalTo(fieldName, value, casing);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return field(fieldName, v -> {
            for (String s : values) {
                if (v == null ? s == null : s != null && (casing == Case.INSENSITIVE ? v.toString().equalsIgnoreCase(s) : v.toString().equals(s))) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    private RealmQuery<E> inValues(String fieldName, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return field(fieldName, v -> {
            for (Object o : values) if (RealmStore.same(v, o)) return true;
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return field(fieldName, v -> v != null && value != null && (casing == Case.INSENSITIVE
                ? v.toString().toLowerCase().contains(value.toLowerCase()) : v.toString().contains(value)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return field(fieldName, v -> v != null && value != null && (casing == Case.INSENSITIVE
                ? v.toString().toLowerCase().startsWith(value.toLowerCase()) : v.toString().startsWith(value)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return field(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return field(fieldName, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return field(fieldName, v -> v == null || v.toString().isEmpty() || (v instanceof List && ((List<?>) v).isEmpty()));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return not().isEmpty(fieldName);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, from) >= 0 && RealmStore.compare(v, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return field(fieldName, v -> v != null && RealmStore.compare(v, from) >= 0 && RealmStore.compare(v, to) <= 0);
    }

    // ----- order, distinct, limit -----

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String f : fieldNames) RealmStore.fields(clazz);
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    public RealmQuery<E> distinct(String fieldName) {
        this.distinctField = fieldName;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    // ----- results -----

    /** The matching objects, now, in the query's order. */
    List<E> evaluate() {
        List<E> base = source != null ? new ArrayList<>(source) : realm.store.snapshot(clazz);
        Group root = groups.peekLast();
        List<E> matches = new ArrayList<>();
        for (E object : base) if (root.test(object)) matches.add(object);
        if (distinctField != null) {
            Set<Object> seen = new HashSet<>();
            List<E> distinct = new ArrayList<>();
            for (E object : matches) if (seen.add(RealmStore.value(object, distinctField))) distinct.add(object);
            matches = distinct;
        }
        if (sortFields.length > 0) matches.sort(comparator(sortFields, sortOrders));
        if (limit > 0 && matches.size() > limit) matches = new ArrayList<>(matches.subList(0, (int) limit));
        return matches;
    }

    static <T> Comparator<T> comparator(String[] fieldNames, Sort[] orders) {
        return (a, b) -> {
            for (int i = 0; i < fieldNames.length; i++) {
                int c = RealmStore.compare(RealmStore.value(a, fieldNames[i]), RealmStore.value(b, fieldNames[i]));
                if (c != 0) return orders[i] == Sort.DESCENDING ? -c : c;
            }
            return 0;
        };
    }

    RealmQuery<E> copyWithSort(String[] fieldNames, Sort[] orders) {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz, source);
        copy.groups.clear();
        copy.groups.addAll(groups);
        copy.distinctField = distinctField;
        copy.limit = limit;
        return copy.sort(fieldNames, orders);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    /**
     * Runs findAll at once on this thread, whereas Realm returns results that are not loaded yet
     * and fills them in from a background query.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> matches = evaluate();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * Returns null at once when nothing matches, whereas Realm always returns an object that is
     * not loaded yet and fills it in later.
     */
    public E findFirstAsync() {
        return findFirst();
    }

    public long count() {
        realm.checkIfValid();
        return evaluate().size();
    }

    public Number max(String fieldName) {
        return new RealmResults<>(realm, this).max(fieldName);
    }

    public Number min(String fieldName) {
        return new RealmResults<>(realm, this).min(fieldName);
    }

    public Number sum(String fieldName) {
        return new RealmResults<>(realm, this).sum(fieldName);
    }

    Class<E> getModelClass() {
        return clazz;
    }

    @Override
    public String toString() {
        return "RealmQuery<" + clazz.getSimpleName() + "> sort=" + Arrays.toString(sortFields);
    }
}
