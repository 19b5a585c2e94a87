package com.evdator.ebook.ui.viewer.pdf;

import android.support.v4.media.d_2;

import androidx.fragment.app.Fragment;

import md.i_2;

/**
 * Each call to b() performs its lookup again against the stored fragment; no result is kept here.
 */
public final class ViewModelStoreGetter extends i_2 implements ld.a_2 {
    public final Fragment fragment;

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return d_2.a(this.fragment, "requireActivity().viewModelStore");
    }
}
