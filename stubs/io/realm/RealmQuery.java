package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery (io.realm): filters a class's records by field values. Its
 * results are live: they are found again from the store each time they are read.
 */
public class RealmQuery<E extends RealmObject> {

    /** Where a query's records come from: a table, or other results. */
    interface Source<E> {
        List<E> items();
    }

    private final Class<E> mClass;
    private final Source<E> mSource;

    RealmQuery(Class<E> clazz, Source<E> source) {
        mClass = clazz;
        mSource = source;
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

    private RealmQuery<E> filter(final String fieldName, final Object value) {
        final Source<E> source = mSource;
        return new RealmQuery<>(mClass, new Source<E>() {
            @Override
            public List<E> items() {
                List<E> kept = new ArrayList<>();
                for (E item : source.items()) {
                    Object v = Realm.fieldValue(item, fieldName);
                    if (value == null ? v == null : value.equals(v)) {
                        kept.add(item);
                    }
                }
                return kept;
            }
        });
    }

    public E findFirst() {
        List<E> items = mSource.items();
        return items.isEmpty() ? null : items.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mClass, mSource);
    }
}
