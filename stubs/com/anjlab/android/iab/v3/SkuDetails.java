package com.anjlab.android.iab.v3;

/**
 * Stand-in for the billing library's SkuDetails, a product's store listing. There is no store
 * here, so the stand-in BillingProcessor never has one to give.
 */
public class SkuDetails {

    public final String productId;

    public SkuDetails(String productId) {
        this.productId = productId;
    }
}
