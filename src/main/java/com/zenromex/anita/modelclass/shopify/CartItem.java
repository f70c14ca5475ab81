/*
 * Pairs a Shopify product variant ID with a quantity for the cart. Nothing checks the quantity, so
 * zero or negative values are stored as given.
 */
package com.zenromex.anita.modelclass.shopify;

import com.shopify.graphql.support.ID;

public class CartItem {
    private int mQunatity;

    private ID mVariantID;

    public CartItem(ID id, int qunatity) {
        this.mVariantID = id;
        this.mQunatity = qunatity;
    }

    public ID getVariantID() {
        return mVariantID;
    }

    public void setVariantID(ID variantID) {
        this.mVariantID = variantID;
    }

    public int getQunatity() {
        return mQunatity;
    }

    public void setQunatity(int qunatity) {
        this.mQunatity = qunatity;
    }
}
