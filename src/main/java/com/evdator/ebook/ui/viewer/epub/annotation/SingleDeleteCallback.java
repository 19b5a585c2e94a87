package com.evdator.ebook.ui.viewer.epub.annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of deleting the one selected annotation from the annotation list: the list is
 * read again, so deleted entries leave it.
 */
public final class SingleDeleteCallback implements Function1<Boolean, Unit> {
    public final EpubAnnotationFragment.EpubAnnotationAdapter adapter;

    public SingleDeleteCallback(EpubAnnotationFragment.EpubAnnotationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Boolean deleted) {
        adapter.reload();
        return Unit.INSTANCE;
    }
}
