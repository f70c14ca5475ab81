/*
 * Declares two asynchronous payment steps: createPaymentSession sends a credit card and yields a
 * session id string, which makePaymentWithSessionId then uses to submit a PaymentModel.
 */
package com.zenromex.anita.services;

import com.zenromex.anita.dataprovider.models.CreditCard;
import com.zenromex.anita.dataprovider.models.PaymentModel;

public interface PaymentService {

    void createPaymentSession(ResponseCallbackHandler<String, String> responseCallbackHandler, CreditCard creditCard);
    void makePaymentWithSessionId(ResponseCallbackHandler<String, String> responseCallbackHandler, String sessionId, PaymentModel paymentModel);

}
