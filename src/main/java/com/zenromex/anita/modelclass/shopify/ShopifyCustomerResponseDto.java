/*
 * Holds the customer records Gson reads from the JSON "customers" array. The list starts empty, so
 * a response without that key yields an empty list rather than null.
 */
package com.zenromex.anita.modelclass.shopify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopifyCustomerResponseDto implements Serializable {
    @SerializedName("customers")
    private List<CustomerInfo> mCustomerInfos = new ArrayList<CustomerInfo>();

    public List<CustomerInfo> getCustomerInfos() {
        return mCustomerInfos;
    }

    public void setCustomerInfos(List<CustomerInfo> customerInfos) {
        this.mCustomerInfos = customerInfos;
    }
}
