package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults (io.realm): the records a query finds, in store order. Like
 * Realm's, the results are live: a change to the store shows in them.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> mClass;
    private final RealmQuery.Source<E> mSource;

    RealmResults(Class<E> clazz, RealmQuery.Source<E> source) {
        mClass = clazz;
        mSource = source;
    }

    @Override
    public E get(int index) {
        return mSource.items().get(index);
    }

    @Override
    public int size() {
        return mSource.items().size();
    }

    /** A query over these results only. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(mClass, mSource);
    }
}
