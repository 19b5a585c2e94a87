/*
 * Supplies the host activity's default ViewModelProvider.Factory as a no-argument Kotlin function
 * object, for use by a fragment's lazy view-model lookup.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.timer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // This runs only when called, so the fragment must be attached by then; requireActivity
        // throws IllegalStateException otherwise.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
