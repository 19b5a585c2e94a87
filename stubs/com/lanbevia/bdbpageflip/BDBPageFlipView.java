/*
 * Stand-in for com.lanbevia.bdbpageflip.BDBPageFlipView, the page-flip module's animation surface,
 * which cannot be had here. It is a plain android View; no curl is drawn. Only the members the app
 * calls are here.
 */
package com.lanbevia.bdbpageflip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BDBPageFlipView extends View {

    public BDBPageFlipView(Context context) {
        super(context);
    }

    public BDBPageFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
