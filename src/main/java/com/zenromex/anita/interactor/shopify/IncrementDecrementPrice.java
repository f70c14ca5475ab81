package com.zenromex.anita.interactor.shopify;

/**
 * A cart row's quantity changed by one: tag is true for one more, false for one less.
 */
public interface IncrementDecrementPrice {
    void onItemClick(Object obj, boolean tag, int quantity, int pos);
}
