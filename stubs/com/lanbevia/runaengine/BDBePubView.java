/*
 * Stand-in for com.lanbevia.runaengine.BDBePubView, the Runa EPUB engine's reading view, which
 * cannot be had here. It is a plain android View that keeps the state the app sets on it; it
 * renders no book. Only the members the app calls are here.
 */
package com.lanbevia.runaengine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanbevia.runaengine.data.BDBePubViewConfig;

public class BDBePubView extends View {
    private boolean useTts;
    private boolean epubTtsMode;
    private boolean fullScreen;
    private boolean usePinchZoom;
    private int bottomInfoHeight;
    private boolean brightGesture;
    private final BDBePubViewConfig config = new BDBePubViewConfig();
    private int ttsIndex = -1;
    private int ttsPosition = -1;
    private String searchText;

    public BDBePubView(Context context) {
        super(context);
    }

    public BDBePubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Highlights the TTS sentence at index/position; the stand-in records it and redraws. */
    public void AVDTTSHightlightWithIndex(Object sentence, int index, int position, boolean scroll) {
        ttsIndex = index;
        ttsPosition = position;
        invalidate();
    }

    /** Starts an in-book search for text; hits come through the engine, which is absent here. */
    public void Search(String text) {
        searchText = text;
    }

    /** Stops a running in-book search (clear: also drop its hits). */
    public void StopSearch(boolean clear) {
        searchText = null;
    }

    public void setUseTTS(boolean use) {
        useTts = use;
    }

    public void setIsEpubTTSMode(boolean mode) {
        epubTtsMode = mode;
    }

    /** Sets full-screen layout; returns whether it changed (the pages must then be laid out again). */
    public boolean setIsFullScreen(boolean full) {
        boolean changed = fullScreen != full;
        fullScreen = full;
        if (changed) requestLayout();
        return changed;
    }

    public void setUsePinchZoom(boolean use) {
        usePinchZoom = use;
    }

    /** Sets the height kept for the bottom info line; returns whether it changed. */
    public boolean setBottomInfoHeight(int height) {
        boolean changed = bottomInfoHeight != height;
        bottomInfoHeight = height;
        if (changed) requestLayout();
        return changed;
    }

    /** Whether a vertical swipe on the page changes the brightness. */
    public void setBright(boolean useGesture) {
        brightGesture = useGesture;
    }

    /** Whether page turns are drawn on a hardware layer (scroll mode) or not. */
    public void setAnimationLayerType(boolean scrollMode) {
        setLayerType(scrollMode ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** The reading style the view lays the book out with. */
    public BDBePubViewConfig getmConfig() {
        return config;
    }
}
