/*
 * A cart or order line, mapped to snake_case JSON keys by Gson. It can be built from a
 * ProductVariant, which copies only a few fields and sets quantity to 1; every other field stays
 * null, false or zero unless it is deserialized. Only quantity can be changed after the item is
 * built. The properties map is created lazily. Equality depends only on the variant id.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;
import com.shopify.graphql.support.ID;

import java.util.HashMap;
import java.util.Map;

public class LineItem {
    private long quantity;
    private String price;
    @SerializedName("requires_shipping")
    private boolean requiresShipping;
    @SerializedName("variant_id")
    private ID variantId;
    private String title;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("variant_title")
    private String variantTitle;
    @SerializedName("line_price")
    private String linePrice;
    @SerializedName("compare_at_price")
    private String compareAtPrice;
    private String sku;
    private boolean taxable;
    private long grams;
    @SerializedName("fulfillment_service")
    private String fulfillmentService;
    private Map<String, String> properties;


    /**
     * Copies id, title and the shipping flag from the variant. The price is stored as the
     * String.valueOf text of getPrice, and quantity starts at 1, so linePrice, sku and the other
     * fields stay unset. A null variant throws a NullPointerException here.
     */
    public LineItem(ProductVariant variant) {
        this.variantId = variant.getId();
        this.price = String.valueOf(variant.getPrice());
        this.title = variant.getTitle();
        this.requiresShipping = variant.isRequiresShipping();
        this.quantity = 1L;
    }

    public String getVariantTitle() {
        return variantTitle;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public String getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getSku() {
        return sku;
    }

    public boolean isTaxable() {
        return taxable;
    }

    public String getProductId() {
        return productId;
    }

    public long getGrams() {
        return grams;
    }

    public String getFulfillmentService() {
        return fulfillmentService;
    }

    /**
     * Creates an empty HashMap on first access and keeps it in the field. Callers get the live
     * map, so entries they add stay on this item and appear in toString.
     */
    public Map<String, String> getProperties() {
        if (this.properties == null) {
            this.properties = new HashMap<>();
        }
        return this.properties;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public ID getVariantId() {
        return variantId;
    }

    /**
     * Accepts any long without checking, including zero and negative values.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public boolean isRequiresShipping() {
        return requiresShipping;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof LineItem) {
            ID id = ((LineItem) obj).getVariantId();
            result = id != null && id.equals(this.variantId);
        }
        return result;
    }

    @Override
    public String toString() {
        return "LineItem{" +
                "quantity=" + quantity +
                ", price='" + price + '\'' +
                ", requiresShipping=" + requiresShipping +
                ", variantId=" + variantId +
                ", title='" + title + '\'' +
                ", productId='" + productId + '\'' +
                ", variantTitle='" + variantTitle + '\'' +
                ", linePrice='" + linePrice + '\'' +
                ", compareAtPrice='" + compareAtPrice + '\'' +
                ", sku='" + sku + '\'' +
                ", taxable=" + taxable +
                ", grams=" + grams +
                ", fulfillmentService='" + fulfillmentService + '\'' +
                ", properties=" + properties +
                '}';
    }
}
