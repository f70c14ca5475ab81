package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery (io.realm): filters a class's records by field values.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> mClass;
    private final List<E> mItems;

    RealmQuery(Class<E> clazz, List<E> items) {
        mClass = clazz;
        mItems = new ArrayList<>(items);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E item : mItems) {
            Object v = Realm.fieldValue(item, fieldName);
            if (value == null ? v == null : value.equals(v)) {
                kept.add(item);
            }
        }
        return new RealmQuery<>(mClass, kept);
    }

    public E findFirst() {
        return mItems.isEmpty() ? null : mItems.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mClass, mItems);
    }
}
