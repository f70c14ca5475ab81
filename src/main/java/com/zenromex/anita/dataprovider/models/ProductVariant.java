/*
 * A plain bean of variant fields plus the parent product's title and image. It implements
 * Serializable so it can be written with Java serialisation.
 */
package com.zenromex.anita.dataprovider.models;

import com.shopify.graphql.support.ID;

import java.io.Serializable;

/**
 * The variant a cart line is made from, with the product's title and image for the cart rows.
 */
public class ProductVariant implements Serializable {
    /**
     * Cart.findLine compares this id with each line's variant id using equals. A variant with a
     * null id never matches a line, so each add makes a new line.
     */
    private ID id;
    private String title;
    /**
     * The price is kept as the text it was set to; nothing here parses it as a number.
     */
    private String price;
    private boolean available;
    private boolean requiresShipping;
    private String productTitle;
    private String productImage;

    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isRequiresShipping() {
        return requiresShipping;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }
}
