/*
 * Stand-in for com.lanbevia.runaengine.view.BDBWebView of the Runa EPUB engine, which cannot be
 * had here: the WebView that shows one spine item (chapter) of the book. It loads the chapter file,
 * pages it by the view height and reports its scrolling. Only the members the app uses.
 */
package com.lanbevia.runaengine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.lanbevia.runaengine.IBDBWebViewScrollListener;

import java.util.HashMap;

public class BDBWebView extends WebView {
    /** Spine item shown, or -1 before one is loaded. */
    public int currentSpine = -1;
    /** Page shown inside the spine item, from 1. */
    public int currentPage = 1;
    /** Number of pages of the spine item at the current height. */
    public int pageCount = 1;
    /** Whether the spine item has finished loading. */
    public boolean bLoadFinished = false;

    private IBDBWebViewScrollListener scrollListener;

    @SuppressLint("SetJavaScriptEnabled")
    public BDBWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
    }

    /** Loads spine item spine from the file url. */
    public void loadSpine(int spine, String url) {
        currentSpine = spine;
        currentPage = 1;
        bLoadFinished = false;
        loadUrl(url);
    }

    /** Marks the spine item loaded; contentHeight is the content height in pixels. */
    public void onSpineLoaded(int contentHeight) {
        int h = Math.max(1, getHeight());
        pageCount = Math.max(1, (contentHeight + h - 1) / h);
        bLoadFinished = true;
    }

    public void setScrollListener(IBDBWebViewScrollListener listener) {
        scrollListener = listener;
    }

    public void removeScrollListener() {
        scrollListener = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.OnScrolled(this, t);
    }

    public void moveToFirstPage() {
        currentPage = 1;
    }

    public void moveToLastPage() {
        currentPage = pageCount;
    }

    /** Moves to the page holding the element with id anchor. */
    public void moveToAnchor(String anchor) {
        loadUrl("javascript:(function(){var e=document.getElementById('" + anchor.replace("'", "\\'")
                + "');if(e)window.scrollTo(0,e.offsetTop);})()");
    }

    /**
     * The page and top offset (keys "PAGE" and "TOP") of a position "spine:offset" inside this
     * spine item; empty when the position is not in it.
     */
    public HashMap<String, Integer> getPageNumberWithOffsetByCFI(String cfi) {
        HashMap<String, Integer> result = new HashMap<>();
        int[] pos = parseCfi(cfi);
        if (pos == null || pos[0] != currentSpine) return result;
        int h = Math.max(1, getHeight());
        result.put("PAGE", pos[1] / h + 1);
        result.put("TOP", pos[1]);
        return result;
    }

    /** Shows page page of the spine item. */
    public void onMoveToCFI(int page) {
        currentPage = Math.max(1, Math.min(page, pageCount));
    }

    /** Shows the page that holds cfi. */
    public void moveToCFI(String cfi) {
        Integer page = getPageNumberWithOffsetByCFI(cfi).get("PAGE");
        if (page != null) onMoveToCFI(page);
    }

    /** "spine:offset" as {spine, offset}, or null. */
    static int[] parseCfi(String cfi) {
        if (cfi == null) return null;
        String[] parts = cfi.split(":");
        if (parts.length != 2) return null;
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
