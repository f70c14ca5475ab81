/*
 * Three strings that Gson writes under the keys given by @SerializedName.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;

/**
 * The buyer's browser details sent with a payment.
 */
public class RequestDetail {
    @SerializedName("accept_language")
    private String acceptLanguage;
    /**
     * Written under ip_address; the field and setter keep the spelling ipAdress.
     */
    @SerializedName("ip_address")
    private String ipAdress;
    @SerializedName("user_agent")
    private String userAgent;

    public void setAcceptLanguage(String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
