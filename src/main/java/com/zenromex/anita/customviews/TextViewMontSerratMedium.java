/*
 * Each constructor calls super and then init, so the Montserrat Medium face replaces any typeface
 * the attributes set.
 */
package com.zenromex.anita.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always uses the Montserrat Medium asset font, applied after super in every constructor.
 */
public class TextViewMontSerratMedium extends TextView {

    public TextViewMontSerratMedium(Context context) {
        super(context);
        init(context);
    }

    public TextViewMontSerratMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewMontSerratMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(final Context context) {
        // Loads the font from the assets on every construction. Typeface.NORMAL applies it with no
        // synthetic bold or italic.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Medium.ttf"), Typeface.NORMAL);
    }
}
