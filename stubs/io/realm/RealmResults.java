/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects a query found. Like Realm's, the results are live: after a commit they show the
 * store's new state, and their change listeners are told on the thread that added them.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final BaseRealm realm;
    private final RealmQuery<E> query;
    private List<E> current;
    private long seenVersion;
    private final List<Registered> listeners = new CopyOnWriteArrayList<>();

    private final class Registered {
        final Object listener;
        final Looper looper;

        Registered(Object listener) {
            this.listener = listener;
            // A thread without a Looper is accepted here and gets a null looper, so its listener
            // calls run inline on the committing thread; Realm throws IllegalStateException when a
            // listener is added on such a thread.
            this.looper = Looper.myLooper();
        }
    }

    RealmResults(BaseRealm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.current = query.evaluate();
        this.seenVersion = realm.store.version;
    }

    private List<E> current() {
        if (seenVersion != realm.store.version) {
            current = query.evaluate();
            seenVersion = realm.store.version;
        }
        return current;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    public boolean isLoaded() {
        // This is always true here because queries run synchronously; in Realm, the results of an
        // async query report false until the query completes.
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<>(realm, query.getModelClass(), this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(realm, query.copyWithSort(fieldNames, sortOrders));
    }

    /** Deletes every object of the results from the Realm; must run in a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.store.checkInTransaction();
        List<E> all = new ArrayList<>(current());
        for (E object : all) realm.store.remove(object);
        return !all.isEmpty();
    }

    public void deleteFromRealm(int location) {
        realm.checkIfValid();
        realm.store.remove(get(location));
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) return false;
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (isEmpty()) return false;
        deleteFromRealm(size() - 1);
        return true;
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E object : current()) {
            Number n = (Number) RealmStore.value(object, fieldName);
            if (n != null && (max == null || RealmStore.compare(n, max) > 0)) max = n;
        }
        return max;
    }

    public Number min(String fieldName) {
        Number min = null;
        for (E object : current()) {
            Number n = (Number) RealmStore.value(object, fieldName);
            if (n != null && (min == null || RealmStore.compare(n, min) < 0)) min = n;
        }
        return min;
    }

    public Number sum(String fieldName) {
        long sum = 0;
        for (E object : current()) {
            Number n = (Number) RealmStore.value(object, fieldName);
            // Each value is added as a long, so float and double fields lose their fractions;
            // Realm returns a Double sum for such fields.
            if (n != null) sum += n.longValue();
        }
        return sum;
    }

    // ----- change listeners -----

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        register(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        register(listener);
    }

    private void register(Object listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        realm.checkIfValid();
        current();
        listeners.add(new Registered(listener));
        if (!realm.store.observed.contains(this)) realm.store.observed.add(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        unregister(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        unregister(listener);
    }

    private void unregister(Object listener) {
        // A null listener is not rejected here, whereas Realm's removeChangeListener throws
        // IllegalArgumentException for it.
        for (Registered r : listeners) if (r.listener == listener) listeners.remove(r);
        if (listeners.isEmpty()) realm.store.observed.remove(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.observed.remove(this);
    }

    /** Called after each commit: tells the listeners when the results or their objects changed. */
    @SuppressWarnings("unchecked")
    void storeChanged(Set<Class<?>> changedClasses) {
        List<E> before = current;
        List<E> after = current();
        boolean touched = changedClasses.contains(query.getModelClass());
        Map<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) oldIndex.put(before.get(i), i);
        Map<Object, Integer> newIndex = new IdentityHashMap<>();
        for (int i = 0; i < after.size(); i++) newIndex.put(after.get(i), i);
        List<Integer> deletions = new ArrayList<>();
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) if (!newIndex.containsKey(before.get(i))) deletions.add(i);
        // Every kept object counts as changed once its class is dirty, and list() marks a class
        // dirty even for a read inside a transaction; Realm reports only objects whose fields
        // changed.
        for (int i = 0; i < after.size(); i++) {
            if (!oldIndex.containsKey(after.get(i))) insertions.add(i);
            else if (touched) changes.add(i);
        }
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty()) return;
        OrderedCollectionChangeSet changeSet = new ChangeSet(deletions, insertions, changes);
        for (Registered r : listeners) {
            RealmStore.deliver(r.looper, () -> {
                if (!listeners.contains(r)) return;
                if (r.listener instanceof RealmChangeListener) {
                    ((RealmChangeListener<RealmResults<E>>) r.listener).onChange(this);
                } else {
                    ((OrderedRealmCollectionChangeListener<RealmResults<E>>) r.listener).onChange(this, changeSet);
                }
            });
        }
    }

    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final int[] deletions;
        private final int[] insertions;
        private final int[] changes;

        ChangeSet(List<Integer> deletions, List<Integer> insertions, List<Integer> changes) {
            this.deletions = deletions.stream().mapToInt(Integer::intValue).toArray();
            this.insertions = insertions.stream().mapToInt(Integer::intValue).toArray();
            this.changes = changes.stream().mapToInt(Integer::intValue).toArray();
        }

        @Override
        public State getState() {
            // Every change set here is an UPDATE, and none is sent on registration; Realm first
            // calls an ordered-collection listener with an INITIAL change set.
            return State.UPDATE;
        }

        @Override
        public int[] getDeletions() {
            return deletions;
        }

        @Override
        public int[] getInsertions() {
            return insertions;
        }

        @Override
        public int[] getChanges() {
            return changes;
        }

        @Override
        public Throwable getError() {
            return null;
        }
    }
}
