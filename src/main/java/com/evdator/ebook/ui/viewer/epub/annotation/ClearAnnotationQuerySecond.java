/*
 * Zero-argument Kotlin function object whose invoke sets the owner adapter's annotation view model
 * query to the empty string, then returns Unit.
 */
package com.evdator.ebook.ui.viewer.epub.annotation;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClearAnnotationQuerySecond
        extends Lambda<Object>
        implements Function0<Object> {

    public final EpubAnnotationFragment.EpubAnnotationAdapter owner;

    public ClearAnnotationQuerySecond(EpubAnnotationFragment.EpubAnnotationAdapter outer) {
        // The arity given to Lambda is 0, matching Function0.
        super(0);
        owner = outer;
    }

    @Override
    public Object invoke() {
        owner.annotationViewModel.setQuery("");
        return Unit.INSTANCE;
    }
}
