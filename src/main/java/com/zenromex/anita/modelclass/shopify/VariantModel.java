/*
 * Holds the variants Gson reads from the JSON "edges" array, mapping each element straight to a
 * ProductVariant. The list is null when the key is absent.
 */
package com.zenromex.anita.modelclass.shopify;

import com.google.gson.annotations.SerializedName;
import com.zenromex.anita.dataprovider.models.ProductVariant;

import java.io.Serializable;
import java.util.List;

public class VariantModel implements Serializable {
    @SerializedName("edges")
    private List<ProductVariant> mProductVariants;

    public List<ProductVariant> getProductVariants() {
        return mProductVariants;
    }

    public void setProductVariants(List<ProductVariant> productVariants) {
        this.mProductVariants = productVariants;
    }
}
