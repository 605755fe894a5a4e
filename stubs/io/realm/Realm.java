// Stand-in for Realm (its packages need native libraries and Realm's Gradle transformer): one
// in-memory store, objects kept in insertion order, unique per class by their @PrimaryKey field.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Realm DEFAULT = new Realm();
    private final Map<List<Object>, RealmObject> store = new LinkedHashMap<>();

    /**
     * One instance for all threads, while Realm confines each instance to its thread and throws
     * elsewhere.
     */
    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /** Writes apply at once to the one in-memory version, which every caller shares. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void refresh() {
    }

    /** Stores object, replacing the stored one of its class with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // A class with no @PrimaryKey field is not stored here; Realm throws instead.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                try {
                    store.put(Arrays.asList(object.getClass(), field.get(object)), object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return object;
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return new RealmResults<>(this, clazz);
    }

    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        for (RealmObject object : store.values()) {
            if (clazz.isInstance(object)) {
                objects.add(clazz.cast(object));
            }
        }
        return objects;
    }
}
