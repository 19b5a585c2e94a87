package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.fragment.app.Fragment;

import ld.a_2;

import md.i_2;

/**
 * Supplies the fragment itself as the owner whose ViewModelStore holds the TOC view model.
 */
public final class FragmentOwnerLambda extends i_2 implements a_2 {
    public final Fragment fragment;

    public FragmentOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return this.fragment;
    }
}
