/*
 * A TextView that always draws with a font loaded from the app's assets. Each of the three
 * constructors runs the matching TextView constructor first, then init, so views made in code or
 * inflated from layout XML look the same.
 */
package com.zenromex.anita.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRalewayMedium extends TextView {

    public TextViewRalewayMedium(Context context) {
        super(context);
        init(context);
    }

    public TextViewRalewayMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewRalewayMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The asset path is used exactly as written, including the space in the file name. A new
     * Typeface is created for every view.
     */
    public void init(final Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium 2.ttf"), Typeface.NORMAL);
    }
}
