package com.evdator.ebook.ui.viewer.pdf;

import decoration.TocItemDecoration;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Stateless and shared. Every invoke() call builds a new TocItemDecoration(10), so any reuse depends on
 * the caller.
 */
public final class ItemDecorationFactory extends Lambda implements Function0 {
    public static final ItemDecorationFactory INSTANCE = new ItemDecorationFactory();

    public ItemDecorationFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new TocItemDecoration(10);
    }
}
