package com.zenromex.anita.adapters;

import android.content.Context;

/**
 * The items of a wheel: the entries of an array from start (inclusive) to end (exclusive).
 */
public class WheelViewAdapter {

    private String[] items;
    private int start;
    private int end;

    public WheelViewAdapter(Context context, String[] items, int start, int end) {
        this.items = items;
        this.start = start;
        this.end = Math.min(end, items.length);
    }

    public int getItemsCount() {
        return Math.max(end - start, 0);
    }

    public CharSequence getItemText(int index) {
        return items[start + index];
    }
}
