/*
 * A wrapper whose single field is mapped to the JSON key payment, so a body shaped like
 * {"payment": {...}} is read into one Payment.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;

public class PaymentModel {
   @SerializedName("payment")
    private Payment mPayment;

    public Payment getPayment() {
        return mPayment;
    }

    public void setPayment(Payment payment) {
        this.mPayment = payment;
    }
}
