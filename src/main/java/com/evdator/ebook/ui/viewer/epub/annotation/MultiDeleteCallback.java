package com.evdator.ebook.ui.viewer.epub.annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of deleting the selected annotations in one request from the annotation list: the list is
 * read again, so deleted entries leave it.
 */
public final class MultiDeleteCallback implements Function1<Boolean, Unit> {
    public final EpubAnnotationFragment.EpubAnnotationAdapter adapter;

    public MultiDeleteCallback(EpubAnnotationFragment.EpubAnnotationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Boolean deleted) {
        adapter.reload();
        return Unit.INSTANCE;
    }
}
