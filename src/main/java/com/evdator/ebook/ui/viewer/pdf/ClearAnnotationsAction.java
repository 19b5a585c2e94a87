package com.evdator.ebook.ui.viewer.pdf;

import cd.m_2;

import md.i_2;

public final class ClearAnnotationsAction extends i_2 implements ld.a_2 {
    public final PDFAnnotationFragment.BookmarkAdapter adapter;
    public final PDFAnnotationFragment fragment;

    public ClearAnnotationsAction(PDFAnnotationFragment.BookmarkAdapter bookmarkAdapter, PDFAnnotationFragment pDFAnnotationFragment) {
        super(0);
        this.adapter = bookmarkAdapter;
        this.fragment = pDFAnnotationFragment;
    }

    /**
     * Order matters for the redraw: the selection and the view model's annotations are both
     * cleared before the adapter is told its data changed.
     */
    @Override
    public Object b() {
        this.adapter.selectedNotes.clear();
        this.fragment.getViewModel().clearAll();
        this.adapter.notifyDataSetChanged();
        return m_2.a;
    }
}
