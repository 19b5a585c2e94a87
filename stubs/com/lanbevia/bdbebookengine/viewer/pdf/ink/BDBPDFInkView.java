/*
 * Stand-in for com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkView, the BDB engine's ink
 * (pen and highlighter) drawing layer over a PDF page, which cannot be had here. It is a plain
 * android View; the strokes themselves are kept by the app (ink.InkHelper). Only the members the
 * app calls are here.
 */
package com.lanbevia.bdbebookengine.viewer.pdf.ink;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BDBPDFInkView extends View {

    public BDBPDFInkView(Context context) {
        super(context);
    }

    public BDBPDFInkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
