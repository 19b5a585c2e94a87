/*
 * Zero-argument Kotlin function object that, when invoked, sets the owning annotation adapter's
 * view model query to the empty string and returns Unit.
 */
package com.evdator.ebook.ui.viewer.epub.annotation;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClearAnnotationQueryFirst
        extends Lambda<Object>
        implements Function0<Object> {

    public final EpubAnnotationFragment.EpubAnnotationAdapter owner;

    public ClearAnnotationQueryFirst(EpubAnnotationFragment.EpubAnnotationAdapter outer) {
        // Arity 0 is passed up to Lambda to match Function0.
        super(0);
        owner = outer;
    }

    @Override
    public Object invoke() {
        owner.annotationViewModel.setQuery("");
        return Unit.INSTANCE;
    }
}
