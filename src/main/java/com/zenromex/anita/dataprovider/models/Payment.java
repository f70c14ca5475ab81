/*
 * A payment payload that Gson maps through the request_details, amount, session_id and
 * unique_token keys. PaymentModel wraps it under the key payment. Every field has a getter and a
 * setter, and the amount is kept as text, so no parsing or rounding happens here.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;

public class Payment {
    @SerializedName("request_details")
    public RequestDetail mRequestDetail;
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("session_id")
    private String mSessionId;
    @SerializedName("unique_token")
    private String uniqueToken;

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        this.mAmount = amount;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getUniqueToken() {
        return uniqueToken;
    }

    public void setUniqueToken(String uniqueToken) {
        this.uniqueToken = uniqueToken;
    }

    public RequestDetail getRequestDetail() {
        return mRequestDetail;
    }

    public void setRequestDetail(RequestDetail mRequestDetail) {
        this.mRequestDetail = mRequestDetail;
    }
}
