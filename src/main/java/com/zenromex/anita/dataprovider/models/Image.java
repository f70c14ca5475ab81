/*
 * A product image record filled from JSON, extending ShopifyObject. It holds the source URL, its
 * position, text timestamps and the ids of the linked variants, all read through getters.
 */
package com.zenromex.anita.dataprovider.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Image extends ShopifyObject {
    private String src;
    @SerializedName("product_id")
    private long productId;
    @SerializedName("created_at")
    private String createdAt;
    private int position;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("variant_ids")
    private List<Long> variantIds;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getPosition() {
        return position;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getProductId() {
        return productId;
    }

    public List<Long> getVariantIds() {
        return variantIds;
    }

    public String getSrc() {
        return src;
    }

    /**
     * Equal only when the inherited ShopifyObject check passes and both src values match;
     * TextUtils.equals treats two nulls as equal. The cast depends on super.equals returning false
     * for any object that is not an Image.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && TextUtils.equals(((Image) obj).getSrc(), this.src);
    }
}
