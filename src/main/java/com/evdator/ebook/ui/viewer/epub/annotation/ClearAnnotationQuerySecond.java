package com.evdator.ebook.ui.viewer.epub.annotation;

import core.Unit;

import functions.Function0;

import internal.LambdaBase;

/**
 * Does the same as ClearAnnotationQueryFirst: clears the owning adapter's annotation query and
 * always returns Unit.
 */
public final class ClearAnnotationQuerySecond
        extends LambdaBase
        implements Function0<Object> {

    public final EpubAnnotationFragment.EpubAnnotationAdapter owner;

    public ClearAnnotationQuerySecond(EpubAnnotationFragment.EpubAnnotationAdapter outer) {
        super(0);
        owner = outer;
    }

    @Override
    public Object invoke() {
        owner.annotationViewModel.setQuery("");
        return Unit.INSTANCE;
    }
}
