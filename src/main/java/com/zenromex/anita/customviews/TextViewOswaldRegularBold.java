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

public class TextViewOswaldRegularBold extends TextView {
    public TextViewOswaldRegularBold(Context context) {
        super(context);
        init(context);
    }

    public TextViewOswaldRegularBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewOswaldRegularBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Creates a new Typeface from the asset file on every call. With Typeface.NORMAL no synthetic
     * styling is added, so the bold weight comes only from the font file.
     */
    public void init(final Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Bold.ttf"), Typeface.NORMAL);
    }
}
