/*
 * Stand-in for com.radaee.reader.PDFLayoutView, the Radaee PDF engine's reading view, which cannot
 * be had here (its renderer is native). It is a plain android View that holds the open Document and
 * the current page, draws a blank page with the page number (no renderer can draw the PDF here) and
 * tells its listener when the page changes. Only the members the app calls are here.
 */
package com.radaee.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.radaee.pdf.Document;

public class PDFLayoutView extends View {

    /** What the view reports to its owner. */
    public interface PDFLayoutListener {
        /** The current page changed to pageno (0-based). */
        void OnPDFPageChanged(int pageno);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Document document;
    private PDFLayoutListener listener;
    private int currentPage;
    private boolean inkMode;

    public PDFLayoutView(Context context) {
        super(context);
    }

    public PDFLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows doc from its first page and reports page changes to listener. */
    public void PDFOpen(Document doc, PDFLayoutListener listener) {
        this.document = doc;
        this.listener = listener;
        this.currentPage = 0;
        invalidate();
        if (listener != null) {
            listener.OnPDFPageChanged(0);
        }
    }

    public Document PDFGetDoc() {
        return document;
    }

    /** Moves to pageno (0-based), kept within the document's pages. */
    public void PDFGotoPage(int pageno) {
        int count = document == null ? 0 : document.GetPageCount();
        if (count <= 0) {
            return;
        }
        int page = Math.max(0, Math.min(pageno, count - 1));
        if (page != currentPage) {
            currentPage = page;
            invalidate();
            if (listener != null) {
                listener.OnPDFPageChanged(page);
            }
        }
    }

    /** The current page, 0-based. */
    public int PDFGetCurrPage() {
        return currentPage;
    }

    /** Ink mode on: touches draw ink instead of turning pages (the app's ink layer takes them). */
    public void setInkMode(boolean inkMode) {
        this.inkMode = inkMode;
    }

    public boolean isInkMode() {
        return inkMode;
    }

    public void PDFClose() {
        document = null;
        listener = null;
        currentPage = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (document == null) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(24f, getWidth() / 12f));
        String label = (currentPage + 1) + " / " + document.GetPageCount();
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
