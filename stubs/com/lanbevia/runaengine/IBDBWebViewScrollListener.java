/*
 * Stand-in for com.lanbevia.runaengine.IBDBWebViewScrollListener of the Runa EPUB engine, which
 * cannot be had here: what a BDBWebView tells its scroll container. Only the members the app uses.
 */
package com.lanbevia.runaengine;

import com.lanbevia.runaengine.view.BDBWebView;

public interface IBDBWebViewScrollListener {
    /** The web view wv scrolled itself to scrolledY. */
    void OnScrolled(BDBWebView wv, int scrolledY);

    /** The web view asks its container to move to cfi. */
    void moveCfi(String cfi);
}
