/*
 * Holds payment card details, with Gson mapping each field to a snake_case JSON key. It is
 * Serializable, so a whole instance can be passed between Android components. Fields are set only
 * through the full constructor and are read through getters. The no-argument constructor leaves
 * every String null and cardType zero.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCardModel implements Serializable {

    @SerializedName("card_number")
    private String cardNumber;

    /**
     * The JSON keys keep the spelling "expiray", the same as the field names, so changing them
     * changes the wire format.
     */
    @SerializedName("expiray_month")
    private String expirayMonth;

    @SerializedName("expiray_year")
    private String expirayYear;

    /**
     * The field securityCode is read and written under the JSON key cvv.
     */
    @SerializedName("cvv")
    private String securityCode;

    @SerializedName("card_holder_name")
    private String cardHolderName;

    @SerializedName("card_type")
    private int cardType;


    public CreditCardModel(String cardNumber, String expirayMonth, String expirayear, String securityCode , String cardHolderName , int cardType) {
      this.cardNumber = cardNumber;
      this.expirayMonth= expirayMonth;
      this.expirayYear = expirayear;
      this.securityCode = securityCode;
      this.cardHolderName = cardHolderName ;
      this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public CreditCardModel() {

    }
    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirayMonth() {
        return expirayMonth;
    }

    public String getExpirayYear() {
        return expirayYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }


}
