/*
 * Stand-in for com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkCaptureView, the BDB engine's
 * view that captures a page with its ink for thumbnails, which cannot be had here. It is a plain
 * android View. Only the members the app calls are here.
 */
package com.lanbevia.bdbebookengine.viewer.pdf.ink;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BDBPDFInkCaptureView extends View {

    public BDBPDFInkCaptureView(Context context) {
        super(context);
    }

    public BDBPDFInkCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
