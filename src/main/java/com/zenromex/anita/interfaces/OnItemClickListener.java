package com.zenromex.anita.interfaces;

/**
 * Told which item of a list was tapped, with its position (or a state the list passes).
 */
public interface OnItemClickListener {

    void onItemClick(Object item, int position);
}
