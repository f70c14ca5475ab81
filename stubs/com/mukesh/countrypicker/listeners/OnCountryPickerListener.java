package com.mukesh.countrypicker.listeners;

import com.mukesh.countrypicker.Country;

/**
 * Stand-in for the country picker library's OnCountryPickerListener.
 */
public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
