package com.zenromex.anita.dataprovider.models;

/**
 * Base of the shop's REST models: an object is known by its numeric id.
 */
public class ShopifyObject {
    private long id;

    public long getId() {
        return id;
    }

    /**
     * Equal when the other object is of the same class and has the same id.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && ((ShopifyObject) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
