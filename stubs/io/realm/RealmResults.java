package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults (io.realm): the records a query found, in store order.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> mClass;
    private final List<E> mItems;

    RealmResults(Class<E> clazz, List<E> items) {
        mClass = clazz;
        mItems = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    /** A query over these results only. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(mClass, mItems);
    }
}
