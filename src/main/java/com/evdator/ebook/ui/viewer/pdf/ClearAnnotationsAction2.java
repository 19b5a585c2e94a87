/*
 * Clears the annotation list's selected notes, reports the cleared selection to the fragment's
 * view model, then redraws the list; it is a no-argument Function0 callback that returns Unit.
 */
package com.evdator.ebook.ui.viewer.pdf;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClearAnnotationsAction2 extends Lambda implements Function0 {
    public final PDFAnnotationFragment.BookmarkAdapter adapter;
    public final PDFAnnotationFragment fragment;

    @Override
    public Object invoke() {
        adapter.getSelectedNotes().clear();
        PDFAnnotationFragment fragment = this.fragment;
        int index = PDFAnnotationFragment.DEFAULT_INDEX;
        fragment.getViewModel().onSelectionCleared();
        // Rebinds every row, since any of them may have been drawn as selected before the set was
        // cleared.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public ClearAnnotationsAction2(PDFAnnotationFragment.BookmarkAdapter adapter, PDFAnnotationFragment fragment) {
        super(0);
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
