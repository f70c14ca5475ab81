/*
 * Holds the card fields as strings, filled one by one through the setters. The class has no
 * getters; Gson reads the fields by reflection and writes them under the @SerializedName keys.
 */
package com.zenromex.anita.dataprovider.models;

import com.google.gson.annotations.SerializedName;

/**
 * Card details sent to the card vault's sessions call; the JSON keys follow the vault's.
 */
public class CreditCard {
    /**
     * A field that is never set stays null, and Gson's default output leaves null fields out of
     * the JSON.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * The month and year are kept as text exactly as set; nothing here checks their format or
     * range.
     */
    @SerializedName("month")
    private String month;
    @SerializedName("year")
    private String year;
    @SerializedName("number")
    private String number;
    /**
     * The JSON key is first_digits, even though the field is named firstDigit; the same holds for
     * last_digits below.
     */
    @SerializedName("first_digits")
    private String firstDigit;
    @SerializedName("last_digits")
    private String lastDigit;
    @SerializedName("brand")
    private String brand;
    @SerializedName("verification_value")
    private String verificationValue;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setFirstDigit(String firstDigit) {
        this.firstDigit = firstDigit;
    }

    public void setLastDigit(String lastDigit) {
        this.lastDigit = lastDigit;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setVerificationValue(String verificationValue) {
        this.verificationValue = verificationValue;
    }
}
