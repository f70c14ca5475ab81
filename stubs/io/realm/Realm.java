/*
 * Writes work whether or not a transaction is open, whereas Realm throws IllegalStateException on
 * writes outside one; here a transaction only adds the lock on the shared table map.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (io.realm), whose library needs Android-only native code and a build
 * transformer: the local store, kept in memory for the life of the process. Records are the
 * app's RealmObject subclasses, kept per class in insertion order; the field marked @PrimaryKey
 * identifies a record, and JSON keys map to field names as in Realm.
 */
public class Realm implements Closeable {

    private static final Map<Class<?>, List<RealmObject>> sTables = new HashMap<>();
    private static boolean sInitialised;

    /** The code that runs inside executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        sInitialised = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!sInitialised) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call gives a new object over the same static tables, whereas Realm hands out a
        // reference-counted instance per thread; so close has nothing to release in this stub.
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (sTables) {
            // Nothing is rolled back: records added or changed before the transaction throws stay
            // in the store, whereas Realm cancels the whole transaction.
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(final Class<E> clazz) {
        return new RealmQuery<>(clazz, new RealmQuery.Source<E>() {
            @Override
            public List<E> items() {
                synchronized (sTables) {
                    return new ArrayList<>(table(clazz));
                }
            }
        });
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (sTables) {
            table(clazz).clear();
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return add(clazz, newInstance(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key.");
        }
        if (find(clazz, key, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        set(object, key, primaryKeyValue);
        return add(clazz, object);
    }

    /** Adds a record per JSON object (a clash of primary keys throws, as in Realm). */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, JSONArray json) {
        Field key = primaryKey(clazz);
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item == null) continue;
            if (key != null && find(clazz, key, item.opt(key.getName())) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + item.opt(key.getName()));
            }
            E object = newInstance(clazz);
            fill(object, item);
            add(clazz, object);
        }
    }

    /** Updates the record with each JSON object's primary key, or adds one. */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key.");
        }
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item == null) continue;
            E object = find(clazz, key, convert(key.getType(), item.opt(key.getName())));
            if (object == null) {
                object = add(clazz, newInstance(clazz));
            }
            fill(object, item);
        }
    }

    /** A copy of the record that is no longer tied to the store, as Realm's copyFromRealm gives. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        synchronized (sTables) {
            // The copy is shallow, so linked records and lists stay shared with the stored record,
            // and an object that was never stored is copied too; Realm deep-copies links and
            // throws for unmanaged objects.
            return copy(realmObject);
        }
    }

    /** Copies of the records, each no longer tied to the store. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        synchronized (sTables) {
            for (E item : realmObjects) {
                copies.add(copy(item));
            }
        }
        return copies;
    }

    @Override
    public void close() {
    }

    // ---- the table behind the calls ----

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> List<E> table(Class<E> clazz) {
        List<RealmObject> table = sTables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            sTables.put(clazz, table);
        }
        return (List<E>) table;
    }

    private static <E extends RealmObject> E add(Class<E> clazz, E object) {
        synchronized (sTables) {
            table(clazz).add(object);
        }
        return object;
    }

    private static <E extends RealmObject> E find(Class<E> clazz, Field key, Object value) {
        synchronized (sTables) {
            for (E item : table(clazz)) {
                Object v = fieldValue(item, key.getName());
                if (value == null ? v == null : value.equals(v)) return item;
            }
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = newInstance((Class<E>) object.getClass());
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return copy;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) return f;
            }
        }
        return null;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    static Object fieldValue(Object object, String name) {
        Field f = field(object.getClass(), name);
        if (f == null) throw new IllegalArgumentException("Invalid field name: '" + name + "'");
        try {
            f.setAccessible(true);
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(Object object, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            Field f = field(object.getClass(), name);
            if (f != null) set(object, f, convert(f.getType(), json.opt(name)));
        }
    }

    private static void set(Object object, Field f, Object value) {
        try {
            f.setAccessible(true);
            if (value == null && f.getType().isPrimitive()) return;
            f.set(object, convert(f.getType(), value));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convert(Class<?> type, Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (type == String.class) return String.valueOf(value);
        if (type == boolean.class || type == Boolean.class) return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
        String text = String.valueOf(value);
        try {
            if (type == int.class || type == Integer.class) return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
            if (type == long.class || type == Long.class) return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
            if (type == double.class || type == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text);
            if (type == float.class || type == Float.class) return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Bad value for " + type.getSimpleName() + ": " + text, e);
        }
        // Any other type, such as a nested JSON object for a linked record, passes through
        // unchanged, so Field.set rejects it with IllegalArgumentException; Realm builds linked
        // records from nested JSON.
        return value;
    }
}
