package com.mukesh.countrypicker;

/**
 * Stand-in for the country picker library's Country: a country's ISO code, name and dial code.
 */
public class Country {

    private final String mCode;
    private final String mName;
    private final String mDialCode;

    public Country(String code, String name, String dialCode) {
        mCode = code;
        mName = name;
        mDialCode = dialCode;
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public String getDialCode() {
        return mDialCode;
    }
}
