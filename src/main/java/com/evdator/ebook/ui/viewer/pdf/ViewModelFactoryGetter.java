package com.evdator.ebook.ui.viewer.pdf;

import androidx.fragment.app.Fragment;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Each call to invoke() asks requireActivity().getDefaultViewModelProviderFactory() again for the stored fragment;
 * nothing is cached in this object.
 */
public final class ViewModelFactoryGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
