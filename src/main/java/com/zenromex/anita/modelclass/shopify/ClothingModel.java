/*
 * Describes one clothing product by numeric id, URL, description and price. All four are set by
 * the constructor and can be changed later through setters.
 */
package com.zenromex.anita.modelclass.shopify;

import java.io.Serializable;

/**
 * It is Serializable and holds only primitive and String fields, so an instance can be written
 * whole into a Bundle or Intent extra and read back with the same values.
 */
public class ClothingModel implements Serializable {
    private long mProduct_id;
    private String mProductUrl;
    private String mProductDescription;
    /**
     * The price is a float, so a value such as 19.99 is held only approximately.
     */
    private float mProductPrice;

    public ClothingModel(long product_id, String productUrl, String productDescription,float productPrice) {
        this.mProduct_id = product_id;
        this.mProductUrl = productUrl;
        this.mProductDescription = productDescription;
        this.mProductPrice = productPrice;
    }

    public long getProduct_id() {
        return mProduct_id;
    }

    public void setProduct_id(long product_id) {
        this.mProduct_id = product_id;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    public void setProductUrl(String productUrl) {
        this.mProductUrl = productUrl;
    }

    public String getProductDescription() {
        return mProductDescription;
    }

    public void setProductDescription(String productDescription) {
        this.mProductDescription = productDescription;
    }

    public float getProductPrice() {
        return mProductPrice;
    }

    public void setProductPrice(float productPrice) {
        this.mProductPrice = productPrice;
    }
}
