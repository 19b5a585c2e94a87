package com.evdator.ebook.ui.viewer.epub.annotation;

import core.Unit;

import functions.Function0;

import internal.LambdaBase;

/**
 * Zero-argument callback that clears the owning adapter's annotation query to an empty string; it
 * always returns Unit.
 */
public final class ClearAnnotationQueryFirst
        extends LambdaBase
        implements Function0<Object> {

    public final EpubAnnotationFragment.EpubAnnotationAdapter owner;

    public ClearAnnotationQueryFirst(EpubAnnotationFragment.EpubAnnotationAdapter outer) {
        super(0);
        owner = outer;
    }

    @Override
    public Object invoke() {
        owner.annotationViewModel.setQuery("");
        return Unit.INSTANCE;
    }
}
