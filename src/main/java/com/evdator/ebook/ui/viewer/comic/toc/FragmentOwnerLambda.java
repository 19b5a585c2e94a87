/*
 * Kotlin Function0 that returns the fragment it was built with, used as the owner whose
 * ViewModelStore backs the lazily created TOC view model.
 */
package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
