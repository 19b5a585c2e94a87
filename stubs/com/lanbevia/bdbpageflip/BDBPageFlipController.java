/*
 * Stand-in for com.lanbevia.bdbpageflip.BDBPageFlipController, the page-flip module's controller
 * that animates a page turn over a container and then tells its listener, which cannot be had here.
 * It turns the page at once (no animation) and calls the listener. Only the members the app calls
 * are here.
 */
package com.lanbevia.bdbpageflip;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class BDBPageFlipController {

    /** Told when a page turn is done. */
    public interface PageFlipListener {
        /** forward: true for the next page, false for the previous one. */
        void onPageFlipped(boolean forward);
    }

    private final Activity activity;
    private final FrameLayout container;
    private final BDBPageFlipView flipView;
    private final PageFlipListener listener;
    private boolean curl;

    public BDBPageFlipController(Activity activity, FrameLayout container, BDBPageFlipView flipView,
                                 PageFlipListener listener, boolean curl) {
        this.activity = activity;
        this.container = container;
        this.flipView = flipView;
        this.listener = listener;
        setLayerType(curl);
    }

    /** Curl on or off: the flip surface is drawn in a hardware layer for the curl. */
    public void setLayerType(boolean curl) {
        this.curl = curl;
        if (flipView != null) {
            flipView.setLayerType(curl ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
        }
    }

    public boolean isCurl() {
        return curl;
    }

    /** Turns the page forward or back and tells the listener. */
    public void flip(boolean forward) {
        if (listener != null) {
            listener.onPageFlipped(forward);
        }
    }
}
