/*
 * Declares an asynchronous request for all customers that reports the parsed customer response or
 * a String error to a ResponseCallbackHandler.
 */
package com.zenromex.anita.services;

import com.zenromex.anita.modelclass.shopify.ShopifyCustomerResponseDto;

public interface CustomerServices {

    void getAllCustomers(ResponseCallbackHandler<ShopifyCustomerResponseDto, String> responseCallbackHandler);

}
