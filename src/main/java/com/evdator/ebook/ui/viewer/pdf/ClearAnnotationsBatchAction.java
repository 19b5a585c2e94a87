package com.evdator.ebook.ui.viewer.pdf;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What runs once a batch delete of notes is answered: the same clearing as ClearAnnotationsAction2
 * (the adapter's selection is emptied, the view model lists the notes again, every row redraws).
 */
public final class ClearAnnotationsBatchAction extends Lambda implements Function0 {
    public final PDFAnnotationFragment.BookmarkAdapter adapter;
    public final PDFAnnotationFragment fragment;

    public ClearAnnotationsBatchAction(PDFAnnotationFragment.BookmarkAdapter adapter, PDFAnnotationFragment fragment) {
        super(0);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return new ClearAnnotationsAction2(adapter, fragment).invoke();
    }
}
