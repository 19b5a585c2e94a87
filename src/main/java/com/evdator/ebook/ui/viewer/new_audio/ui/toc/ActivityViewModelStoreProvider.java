/*
 * Wraps a fragment and returns a ViewModelStore from FragmentViewModelStores when invoked, serving
 * as the store source for lazy view-model creation.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

import android.support.v4.media.FragmentViewModelStores;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        // This is evaluated on the first read of the lazy view model, not at construction.
        return FragmentViewModelStores.getStore(this.fragment, "requireActivity().viewModelStore");
    }
}
