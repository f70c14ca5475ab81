/*
 * Holds a customer's id, names, company, postal address, phone and email, set once through a
 * constructor and read through getters. The annotations tie each field to its JSON key, so Gson
 * maps, for example, "province" to the state and "zip" to the zip code. The shorter constructor
 * fills the address and contact fields, and the longer one calls it first, then adds first and
 * last name.
 */
package com.zenromex.anita.modelclass.shopify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A customer's mailing address with the customer's email and names; also how the shop's REST
 * customers list reads.
 */
public class CustomerInfo implements Serializable {
    @SerializedName("id")
    private String mId;
    /**
     * A single full-name field kept apart from first_name and last_name; nothing here joins or
     * splits them.
     */
    @SerializedName("name")
    private String mCustName;
    @SerializedName("company")
    private String mCompany;
    @SerializedName("address1")
    private String mAddress1;
    @SerializedName("address2")
    private String mAddress2;
    @SerializedName("city")
    private String mCity;
    @SerializedName("province")
    private String mState;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("zip")
    private String mZip;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("last_name")
    private String mLastName;

    public CustomerInfo(String id, String custName, String company, String address1, String address2, String city,
                        String state, String country, String phone, String zip, String email) {
        this.mId = id;
        this.mCustName = custName;
        this.mCompany = company;
        this.mAddress1 = address1;
        this.mAddress2 = address2;
        this.mCity = city;
        this.mState = state;
        this.mCountry = country;
        this.mPhone = phone;
        this.mZip = zip;
        this.mEmail = email;
    }

    public CustomerInfo(String id, String custName, String company, String address1, String address2, String city,
                        String state, String country, String phone, String zip, String email, String firstName, String lastName) {
        // Delegates to the 11-argument constructor first, so both build the same base; first and
        // last name stay null when only the shorter one is used.
        this(id, custName, company, address1, address2, city, state, country, phone, zip, email);
        this.mFirstName = firstName;
        this.mLastName = lastName;
    }

    public String getId() {
        return mId;
    }

    public String getCustName() {
        return mCustName;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getCity() {
        return mCity;
    }

    public String getState() {
        return mState;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getZip() {
        return mZip;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }
}
