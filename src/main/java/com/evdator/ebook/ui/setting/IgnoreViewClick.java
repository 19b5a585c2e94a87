/*
 * A one-argument Kotlin function that accepts a view and returns Unit without acting, for places
 * that need a click callback but no action.
 */
package com.evdator.ebook.ui.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreViewClick extends Lambda implements Function1 {

    /**
     * Holds no state, so this single shared instance serves every caller.
     */
    public static final IgnoreViewClick INSTANCE = new IgnoreViewClick();

    public IgnoreViewClick() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // Do nothing, just ignore the click
        return Unit.INSTANCE;
    }
}
