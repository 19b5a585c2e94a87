/*
 * Clears the annotation list: it empties the adapter's selected notes, has the fragment's view
 * model clear all entries, then redraws the adapter from the cleared state.
 */
package com.evdator.ebook.ui.viewer.pdf;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ClearAnnotationsAction extends Lambda implements Function0 {
    public final PDFAnnotationFragment.BookmarkAdapter adapter;
    public final PDFAnnotationFragment fragment;

    public ClearAnnotationsAction(PDFAnnotationFragment.BookmarkAdapter bookmarkAdapter, PDFAnnotationFragment pDFAnnotationFragment) {
        super(0);
        this.adapter = bookmarkAdapter;
        this.fragment = pDFAnnotationFragment;
    }

    @Override
    public Object invoke() {
        this.adapter.getSelectedNotes().clear();
        this.fragment.getViewModel().clearAll();
        // Runs last so the redraw reads data that is already cleared.
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
