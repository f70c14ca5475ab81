/*
 * A minimal order record. Apart from the inherited ShopifyObject data, it keeps only the order
 * name and the URL read from the status_url key.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;

public class Order extends ShopifyObject {
    @SerializedName("status_url")
    private String statusUrl;

    private String name;

    public String getStatusUrl() {
        return statusUrl;
    }

    public String getName() {
        return name;
    }
}
