package com.zenromex.anita.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The shop's product image view (a Fresco image view, declared in layouts by this name).
 */
public class ShopifyDraweeView extends SimpleDraweeView {

    public ShopifyDraweeView(Context context) {
        super(context);
    }

    public ShopifyDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
