/*
 * A product option read from JSON, extending ShopifyObject. It holds the owning product id as
 * text, the option name and its position, all read-only.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;

public class Option extends ShopifyObject {
    @SerializedName("product_id")
    private String productId;
    private String name;
    private int position;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
