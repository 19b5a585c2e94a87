/*
 * Stand-in for com.lanbevia.runaengine.IBDBVerticalScrollViewListener of the Runa EPUB engine,
 * which cannot be had here: what the vertical scroll view (BDBePubVerticalScrollView) asks of the
 * reading view. Only the members the app calls.
 */
package com.lanbevia.runaengine;

import com.lanbevia.runaengine.view.BDBWebView;

public interface IBDBVerticalScrollViewListener {
    void bdbOnPageChanged(int page);

    void bdbOnScrollCalcEnd(int currentPage, int totalPages);

    void bdbVScrollLoadWebViewPage(BDBWebView mainWebView, int page);

    void bdbVScrollLoadWebViewAnchor(BDBWebView mainWebView, int spine, String anchor);

    void bdbVScrollLoadWebViewCfi(BDBWebView mainWebView, int spine, String cfi);

    void bdbVScrollMainWebView(BDBWebView mainWebView);

    void checkNeedLoadWebView(BDBWebView webView);

    void onScrollReady(boolean ready);
}
