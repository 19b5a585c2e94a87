package com.evdator.ebook.ui.viewer.new_audio.ui.main;

import android.support.v4.media.d_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Store producer for the view-model lazy. It runs on the first getViewModel call, and the fragment
 * must be attached by then.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment $this_viewModels;

    @Override
    public ViewModelStore invoke() {
        return d_2.a(this.$this_viewModels, "requireActivity().viewModelStore");
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
