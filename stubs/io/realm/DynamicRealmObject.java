/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

/** One stored object seen by a migration: its fields by name. */
public class DynamicRealmObject {
    private final String className;
    private final JsonObject values;

    DynamicRealmObject(String className, JsonObject values) {
        this.className = className;
        this.values = values;
    }

    public String getType() {
        return className;
    }

    public boolean hasField(String fieldName) {
        return values.has(fieldName);
    }

    public String[] getFieldNames() {
        return values.keySet().toArray(new String[0]);
    }

    public boolean isNull(String fieldName) {
        JsonElement value = values.get(fieldName);
        return value == null || value.isJsonNull();
    }

    /**
     * A field that does not exist gives null here, and the other getters give 0, false or null,
     * where Realm throws IllegalArgumentException; the setters below likewise add an unknown field
     * instead of throwing.
     */
    public String getString(String fieldName) {
        return isNull(fieldName) ? null : values.get(fieldName).getAsString();
    }

    public int getInt(String fieldName) {
        return isNull(fieldName) ? 0 : values.get(fieldName).getAsInt();
    }

    public long getLong(String fieldName) {
        return isNull(fieldName) ? 0 : values.get(fieldName).getAsLong();
    }

    public boolean getBoolean(String fieldName) {
        return !isNull(fieldName) && values.get(fieldName).getAsBoolean();
    }

    public double getDouble(String fieldName) {
        return isNull(fieldName) ? 0 : values.get(fieldName).getAsDouble();
    }

    public Date getDate(String fieldName) {
        return isNull(fieldName) ? null : new Date(values.get(fieldName).getAsLong());
    }

    public void setString(String fieldName, String value) {
        values.add(fieldName, RealmStore.json(value));
    }

    public void setInt(String fieldName, int value) {
        values.add(fieldName, RealmStore.json(value));
    }

    public void setLong(String fieldName, long value) {
        values.add(fieldName, RealmStore.json(value));
    }

    public void setBoolean(String fieldName, boolean value) {
        values.add(fieldName, RealmStore.json(value));
    }

    public void setDouble(String fieldName, double value) {
        values.add(fieldName, RealmStore.json(value));
    }

    public void setDate(String fieldName, Date value) {
        values.add(fieldName, RealmStore.json(value));
    }

    public void setNull(String fieldName) {
        values.add(fieldName, RealmStore.json(null));
    }

    /** Sets a field from a number, boolean, string or date. */
    public void set(String fieldName, Object value) {
        values.add(fieldName, RealmStore.json(value));
    }
}
