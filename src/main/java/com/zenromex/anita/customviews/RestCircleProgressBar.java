package com.zenromex.anita.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rest and cardio timers' ring: the same ring as the workout screen's, filling with the
 * seconds gone.
 */
public class RestCircleProgressBar extends NewRestCircularprogress {

    public RestCircleProgressBar(Context context) {
        super(context);
    }

    public RestCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
