package com.zenromex.anita.interactor.shopify;

/**
 * A cart row's remove tap, with its position and the quantity it held.
 */
public interface RemoveItemClickListener {
    void removeItem(Object o, int pos, int count);
}
