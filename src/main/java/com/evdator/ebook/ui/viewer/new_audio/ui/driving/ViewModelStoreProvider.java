/*
 * Supplies the driving fragment's ViewModelStore from the hosting activity, so the view model
 * outlives the fragment and is shared with the activity's other fragments.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.driving;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment $this_viewModels;

    @Override
    public ViewModelStore invoke() {
        return this.$this_viewModels.requireActivity().getViewModelStore();
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
