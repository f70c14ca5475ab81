/*
 * Wraps Android's NumberPicker as a wheel whose values run from 0 to the adapter's item count
 * minus one and show the adapter's item texts. Changes reach the registered
 * OnWheelChangedListeners by two routes: the picker's own value listener, which fires on user
 * scrolls, and setCurrentItem, which reports the change itself. The listener list is the only
 * state the class adds to the picker.
 */
package com.zenromex.anita.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.zenromex.anita.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items that scrolls and flings to the item in its middle, the current item.
 * The items come from a WheelViewAdapter; every change of the current item, by touch or by
 * setCurrentItem, is passed to the changing listeners.
 */
public class AbstractWheel extends NumberPicker {

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel is scrolled rather than typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        // NumberPicker calls this listener for user-driven changes only; a programmatic setValue
        // does not, which is why setCurrentItem notifies on its own.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChangingListeners(oldVal, newVal);
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        int count = viewAdapter.getItemsCount();
        // An empty adapter still gets one blank label, because the range needs max >= min: a count
        // of 0 gives labels [""] and range 0..0.
        String[] labels = new String[Math.max(count, 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < count ? String.valueOf(viewAdapter.getItemText(i)) : "";
        }
        // The old labels are cleared first, so an array shorter than the new range is never
        // indexed while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        // Changing the range can turn wrapping back on, so it is switched off again afterwards.
        setWrapSelectorWheel(false);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        // setValue clamps out-of-range indexes: with 5 items, index 10 becomes 4, and the
        // listeners are told old → 4.
        setValue(index);
        // Listeners are notified only when the value actually moved; setting the current item
        // again is silent.
        if (getValue() != old) {
            notifyChangingListeners(old, getValue());
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
