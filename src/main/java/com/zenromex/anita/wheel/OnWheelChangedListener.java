package com.zenromex.anita.wheel;

/**
 * Told each time a wheel's current item changes, with the item before and after.
 */
public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
