/*
 * Holds one store collection's id, title and product list, set once by the constructor and
 * read-only afterwards; being Serializable works at run time only if the list and each Product can
 * be serialized too.
 */
package com.zenromex.anita.modelclass.shopify;

import java.io.Serializable;
import java.util.List;

/**
 * A store collection with the products the query fetched for it.
 */
public class Collection implements Serializable {
    private String mId;
    private String mTitle;
    private List<Product> mProducts;

    public Collection(String id, String title, List<Product> products) {
        this.mId = id;
        this.mTitle = title;
        this.mProducts = products;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<Product> getProducts() {
        return mProducts;
    }

    @Override
    public String toString() {
        // Prints the title and the list's own toString, e.g. Collection{Shoes, products=[...]};
        // the id is left out.
        return "Collection{" + mTitle + ", products=" + mProducts + '}';
    }
}
