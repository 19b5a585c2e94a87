/*
 * Stand-in for Realm Java, whose native core cannot load on this machine (its AAR ships only Android
 * builds of librealm-jni.so). This is a small working replacement of the part of Realm's public API
 * that the app calls: one store per configured Realm file, kept as JSON in that file so that a
 * restart finds it, with transactions, primary keys, queries, live results, change listeners and
 * schema migrations over the stored JSON.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/** The objects of one Realm file, shared by every instance opened on it. */
final class RealmStore {

    static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date value) throws IOException {
                    if (value == null) out.nullValue();
                    else out.value(value.getTime());
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return new Date(in.nextLong());
                }
            })
            .create();

    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Map<Class<?>, Field> PRIMARY_KEYS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final RealmConfiguration config;
    final File file;
    final ReentrantLock writeLock = new ReentrantLock();
    final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    long schemaVersion;
    long version;
    private int openCount;
    /** Stored objects of the classes not yet read as Java objects, by class name. */
    final Map<String, JsonArray> raw = new LinkedHashMap<>();
    /** Field names of every class the schema holds, by class name. */
    final Map<String, Set<String>> schema = new LinkedHashMap<>();
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();
    private final Set<Class<?>> dirty = new HashSet<>();
    private JsonObject beforeTransaction;

    private RealmStore(RealmConfiguration config) {
        this.config = config;
        this.file = new File(config.getPath());
    }

    // ----- opening and closing -----

    static RealmStore open(RealmConfiguration config) {
        synchronized (OPEN) {
            RealmStore store = OPEN.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config);
                store.load();
                OPEN.put(config.getPath(), store);
            }
            store.openCount++;
            return store;
        }
    }

    void release() {
        synchronized (OPEN) {
            openCount--;
            if (openCount <= 0 && observed.isEmpty()) OPEN.remove(config.getPath());
        }
    }

    static boolean delete(RealmConfiguration config) {
        synchronized (OPEN) {
            RealmStore store = OPEN.get(config.getPath());
            if (store != null && store.openCount > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remaining open instances: " + store.openCount);
            }
            OPEN.remove(config.getPath());
            File file = new File(config.getPath());
            return !file.exists() || file.delete();
        }
    }

    private void load() {
        if (!file.exists()) {
            schemaVersion = config.getSchemaVersion();
            return;
        }
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        readState(root);
        long stored = schemaVersion;
        long wanted = config.getSchemaVersion();
        if (stored > wanted) {
            throw new IllegalArgumentException("Provided schema version " + wanted + " is less than last set version " + stored + ".");
        }
        // Only the stored and configured version numbers are compared here; Realm also requires a
        // migration when the model classes differ from the stored schema at the same version.
        if (stored < wanted) {
            if (config.getMigration() == null) {
                if (config.shouldDeleteRealmIfMigrationNeeded()) {
                    raw.clear();
                    schema.clear();
                    schemaVersion = wanted;
                    return;
                }
                throw new RealmMigrationNeededException(config.getPath(),
                        "Migration is required due to the following errors:\n- Schema version " + stored + " is older than " + wanted + ".");
            }
            DynamicRealm dynamic = new DynamicRealm(this);
            config.getMigration().migrate(dynamic, stored, wanted);
            schemaVersion = wanted;
            save();
        }
    }

    private void readState(JsonObject root) {
        raw.clear();
        schema.clear();
        objects.clear();
        schemaVersion = root.get("schemaVersion").getAsLong();
        JsonObject classes = root.getAsJsonObject("classes");
        for (Map.Entry<String, JsonElement> e : classes.entrySet()) raw.put(e.getKey(), e.getValue().getAsJsonArray());
        JsonObject fields = root.getAsJsonObject("schema");
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            Set<String> names = new HashSet<>();
            for (JsonElement n : e.getValue().getAsJsonArray()) names.add(n.getAsString());
            schema.put(e.getKey(), names);
        }
    }

    private JsonObject state() {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        JsonObject classes = new JsonObject();
        for (Map.Entry<String, JsonArray> e : raw.entrySet()) classes.add(e.getKey(), e.getValue().deepCopy());
        for (Map.Entry<Class<?>, List<Object>> e : objects.entrySet()) classes.add(e.getKey().getSimpleName(), GSON.toJsonTree(e.getValue()));
        root.add("classes", classes);
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, Set<String>> e : schema.entrySet()) {
            JsonArray names = new JsonArray();
            for (String n : e.getValue()) names.add(n);
            fields.add(e.getKey(), names);
        }
        root.add("schema", fields);
        return root;
    }

    void save() {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), GSON.toJson(state()).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    // ----- transactions -----

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + file);
        }
        writeLock.lock();
        synchronized (this) {
            beforeTransaction = state();
            dirty.clear();
        }
    }

    void commit() {
        checkInTransaction();
        Set<Class<?>> changed;
        synchronized (this) {
            version++;
            save();
            beforeTransaction = null;
            changed = new HashSet<>(dirty);
            dirty.clear();
        }
        writeLock.unlock();
        for (RealmResults<?> results : observed) results.storeChanged(changed);
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            readState(beforeTransaction);
            beforeTransaction = null;
            dirty.clear();
            version++;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ----- objects -----

    /** The stored objects of a class, read from their JSON the first time. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> list(Class<E> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            JsonArray array = raw.remove(clazz.getSimpleName());
            if (array != null) {
                for (JsonElement element : array) list.add(manage(GSON.fromJson(element, clazz)));
            }
            objects.put(clazz, list);
            schema.put(clazz.getSimpleName(), new HashSet<>(fields(clazz).keySet()));
        }
        if (inTransaction()) dirty.add(clazz);
        return (List<E>) list;
    }

    synchronized <E> List<E> snapshot(Class<E> clazz) {
        return new ArrayList<>(list(clazz));
    }

    private Object manage(Object object) {
        if (object instanceof RealmObject) ((RealmObject) object).realmStore = this;
        return object;
    }

    synchronized boolean holds(Object object) {
        List<Object> list = objects.get(object.getClass());
        if (list == null) return false;
        for (Object o : list) if (o == object) return true;
        return false;
    }

    static RealmStore storeOf(Object object) {
        if (object instanceof RealmObject) {
            RealmStore store = ((RealmObject) object).realmStore;
            return store != null && store.holds(object) ? store : null;
        }
        synchronized (OPEN) {
            for (RealmStore store : OPEN.values()) if (store.holds(object)) return store;
        }
        return null;
    }

    /** Stores a copy of the object, or updates the stored object with its primary key; returns the stored one. */
    @SuppressWarnings("unchecked")
    synchronized <E> E put(E object, boolean update) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (holds(object)) return object;
        Class<E> clazz = (Class<E>) object.getClass();
        List<E> list = list(clazz);
        dirty.add(clazz);
        E copy = copy(object);
        Field pk = primaryKey(clazz);
        if (pk != null) {
            Object key = get(pk, object);
            for (E stored : list) {
                if (Objects.equals(get(pk, stored), key)) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
                    }
                    for (Field f : fields(clazz).values()) set(f, stored, get(f, copy));
                    return stored;
                }
            }
        }
        list.add((E) manage(copy));
        return copy;
    }

    synchronized <E> E create(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        E object;
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz, e);
        }
        Field pk = primaryKey(clazz);
        // A null key leaves the field at its default value here; Realm refuses createObject
        // without a key value for a class that has a primary key.
        if (pk != null && primaryKeyValue != null) set(pk, object, convert(primaryKeyValue, pk.getType()));
        return put(object, false);
    }

    synchronized void remove(Object object) {
        checkInTransaction();
        List<Object> list = objects.get(object.getClass());
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                if (object instanceof RealmObject) ((RealmObject) object).realmStore = null;
                dirty.add(object.getClass());
                return;
            }
        }
    }

    synchronized void clear(Class<?> clazz) {
        checkInTransaction();
        for (Object o : list(clazz)) if (o instanceof RealmObject) ((RealmObject) o).realmStore = null;
        list(clazz).clear();
        dirty.add(clazz);
    }

    synchronized void clearAll() {
        checkInTransaction();
        for (Class<?> clazz : new ArrayList<>(objects.keySet())) clear(clazz);
        for (Map.Entry<String, JsonArray> e : raw.entrySet()) e.setValue(new JsonArray());
    }

    synchronized boolean isEmpty() {
        for (List<Object> list : objects.values()) if (!list.isEmpty()) return false;
        for (JsonArray array : raw.values()) if (array.size() > 0) return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    // ----- reflection -----

    static Field primaryKey(Class<?> clazz) {
        Field pk = PRIMARY_KEYS.get(clazz);
        if (pk == null && !PRIMARY_KEYS.containsKey(clazz)) {
            for (Field f : fields(clazz).values()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) pk = f;
            }
            if (pk != null) PRIMARY_KEYS.put(clazz, pk);
        }
        return pk;
    }

    static Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || fields.containsKey(f.getName())) continue;
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    /** The value of a field, or of a dotted path of fields, of an object. */
    static Object value(Object object, String path) {
        Object current = object;
        for (String name : path.split("\\.")) {
            if (current == null) return null;
            Field f = fields(current.getClass()).get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + current.getClass().getSimpleName() + "'.");
            }
            current = get(f, current);
        }
        return current;
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
        }
        if (type == String.class && value != null) return value.toString();
        return value;
    }

    /** Orders two stored values as Realm sorts them: null first, numbers by value, strings and dates naturally. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    // ----- raw JSON, for migrations -----

    JsonArray rawObjects(String className) {
        for (Class<?> clazz : objects.keySet()) {
            if (clazz.getSimpleName().equals(className)) raw.put(className, GSON.toJsonTree(objects.remove(clazz)).getAsJsonArray());
        }
        JsonArray array = raw.get(className);
        if (array == null) {
            array = new JsonArray();
            raw.put(className, array);
        }
        return array;
    }

    static JsonElement json(Object value) {
        if (value == null) return com.google.gson.JsonNull.INSTANCE;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Date) return new JsonPrimitive(((Date) value).getTime());
        return new JsonPrimitive(value.toString());
    }

    /** Runs a listener's call on the thread (looper) that registered it. */
    static void deliver(Looper looper, Runnable call) {
        if (looper == null) call.run();
        else new Handler(looper).post(call);
    }
}
