/*
 * Holds one purchase's product id, order id and purchase time.
 */
package com.anjlab.android.iab.v3;

import java.util.Date;

/**
 * Stand-in for the billing library's TransactionDetails: one owned purchase.
 */
public class TransactionDetails {

    public final String productId;
    public final String orderId;
    public final Date purchaseTime;

    public TransactionDetails(String productId, String orderId, Date purchaseTime) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }

    @Override
    public String toString() {
        return String.format("%s purchased at %s(%s)", productId, purchaseTime, orderId);
    }
}
