package com.zenromex.anita.new_features.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager for the pictures screen.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
