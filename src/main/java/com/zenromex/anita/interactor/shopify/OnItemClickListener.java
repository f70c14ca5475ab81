package com.zenromex.anita.interactor.shopify;

/**
 * The shop's name for interfaces.OnItemClickListener: the same callback.
 */
public interface OnItemClickListener extends com.zenromex.anita.interfaces.OnItemClickListener {
}
