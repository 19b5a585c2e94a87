/*
 * Supplies the factory for the driving fragment's lazy view model by asking the hosting activity
 * for its default factory; requireActivity throws IllegalStateException if the fragment is not
 * attached.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.driving;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment $this_viewModels;

    @Override
    public ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
