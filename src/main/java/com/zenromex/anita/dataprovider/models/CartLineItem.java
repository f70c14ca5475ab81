/*
 * A cart entry that fills its LineItem fields from a product variant and also keeps the whole
 * variant, so callers can still reach it through getVariant.
 */
package com.zenromex.anita.dataprovider.models;

public class CartLineItem extends LineItem {
    private final ProductVariant variant;

    public CartLineItem(ProductVariant variant) {
        super(variant);
        this.variant = variant;
    }

    public ProductVariant getVariant() {
        return variant;
    }

    @Override
    public String toString() {
        return "CartLineItem{" +
                "variant=" + variant +
                '}';
    }
}
