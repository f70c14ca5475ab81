package com.zenromex.anita.modelclass.shopify;

import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;

import java.io.Serializable;

/**
 * One row of the orders list: the order's number, total, processing time (as the storefront
 * gives it, e.g. 2019-03-04T10:20:30.000Z) and its first product.
 */
public class OrderModel implements Serializable {
    private Integer mOrderNumber;
    private float mTotalPrice;
    private String mOrderDate;
    private String mProductImage;
    private String mProductTitle;

    public Integer getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.mOrderNumber = orderNumber;
    }

    public float getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.mTotalPrice = totalPrice;
    }

    /**
     * The day of the order, e.g. "04 Mar 2019".
     */
    public String getOrderDate() {
        return ShopifyMethod.convertOrderDate(mOrderDate, "dd MMM yyyy");
    }

    /**
     * The day and time of the order, e.g. "04 Mar 2019, 10:20 AM".
     */
    public String getOrderDatWithTime() {
        return ShopifyMethod.convertOrderDate(mOrderDate, "dd MMM yyyy, hh:mm a");
    }

    public void setOrderDate(String orderDate) {
        this.mOrderDate = orderDate;
    }

    public String getProductImage() {
        return mProductImage;
    }

    public void setProductImage(String productImage) {
        this.mProductImage = productImage;
    }

    public String getProductTitle() {
        return mProductTitle;
    }

    public void setProductTitle(String productTitle) {
        this.mProductTitle = productTitle;
    }
}
