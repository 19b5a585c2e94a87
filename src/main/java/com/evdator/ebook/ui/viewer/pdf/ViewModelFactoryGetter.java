package com.evdator.ebook.ui.viewer.pdf;

import androidx.fragment.app.Fragment;

import app.home.fragment.FragmentExtensions;

import md.i_2;

/**
 * Each call to b() asks FragmentExtensions.activityViewModelFactory again for the stored fragment;
 * nothing is cached in this object.
 */
public final class ViewModelFactoryGetter extends i_2 implements ld.a_2 {
    public final Fragment fragment;

    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return FragmentExtensions.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
