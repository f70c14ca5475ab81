package com.zenromex.anita.services.responsedto;

import com.google.gson.annotations.SerializedName;

/**
 * The card vault's answer: the session id that stands for the card.
 */
public class PaymentTokenResponseDto {
    @SerializedName("id")
    private String mSessionID;

    public String getSessionID() {
        return mSessionID;
    }
}
