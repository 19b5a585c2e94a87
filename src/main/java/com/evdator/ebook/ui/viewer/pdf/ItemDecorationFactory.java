package com.evdator.ebook.ui.viewer.pdf;

import decoration.TocItemDecoration;

import md.i_2;

/**
 * Stateless and shared. Every b() call builds a new TocItemDecoration(10), so any reuse depends on
 * the caller.
 */
public final class ItemDecorationFactory extends i_2 implements ld.a_2 {
    public static final ItemDecorationFactory INSTANCE = new ItemDecorationFactory();

    public ItemDecorationFactory() {
        super(0);
    }

    @Override
    public Object b() {
        return new TocItemDecoration(10);
    }
}
