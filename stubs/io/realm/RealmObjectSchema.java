/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** One stored class as a migration changes it: its fields and, through transform, its objects. */
public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    /** Changes each stored object of the class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public String getClassName() {
        return className;
    }

    public Set<String> getFieldNames() {
        return new HashSet<>(fieldNames());
    }

    public boolean hasField(String fieldName) {
        return fieldNames().contains(fieldName);
    }

    /** Adds a field; existing objects get its default (0, false, "" for a required string, else null). */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (hasField(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        List<FieldAttribute> attrs = Arrays.asList(attributes);
        JsonElement initial = defaultValue(fieldType, attrs.contains(FieldAttribute.REQUIRED) || attrs.contains(FieldAttribute.PRIMARY_KEY));
        for (JsonElement o : objects()) ((JsonObject) o).add(fieldName, initial.deepCopy());
        fieldNames().add(fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        for (JsonElement o : objects()) ((JsonObject) o).remove(fieldName);
        fieldNames().remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        for (JsonElement o : objects()) {
            JsonObject object = (JsonObject) o;
            JsonElement value = object.remove(currentFieldName);
            object.add(newFieldName, value == null ? JsonNull.INSTANCE : value);
        }
        fieldNames().remove(currentFieldName);
        fieldNames().add(newFieldName);
        return this;
    }

    /**
     * Only checks that the field exists: no key is recorded and stored values are not checked,
     * whereas Realm throws IllegalStateException on duplicate values or an existing key.
     * removePrimaryKey and the index methods below record nothing either.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkField(fieldName);
        return this;
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        checkField(fieldName);
        return this;
    }

    /** Makes a field required: its stored nulls become the type's empty value. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkField(fieldName);
        if (required) {
            for (JsonElement o : objects()) {
                JsonObject object = (JsonObject) o;
                JsonElement value = object.get(fieldName);
                if (value == null || value.isJsonNull()) object.addProperty(fieldName, "");
            }
        }
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    public RealmObjectSchema transform(Function function) {
        for (JsonElement o : objects()) function.apply(new DynamicRealmObject(className, (JsonObject) o));
        return this;
    }

    private JsonArray objects() {
        return store.rawObjects(className);
    }

    private Set<String> fieldNames() {
        Set<String> names = store.schema.get(className);
        if (names == null) {
            names = new HashSet<>();
            store.schema.put(className, names);
        }
        return names;
    }

    private void checkField(String fieldName) {
        if (!hasField(fieldName)) throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
    }

    private static JsonElement defaultValue(Class<?> type, boolean required) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == double.class || type == float.class) {
            return RealmStore.json(0);
        }
        if (type == boolean.class) return RealmStore.json(false);
        if (type == String.class && required) return RealmStore.json("");
        if (type == Date.class && required) return RealmStore.json(new Date(0));
        return JsonNull.INSTANCE;
    }
}
