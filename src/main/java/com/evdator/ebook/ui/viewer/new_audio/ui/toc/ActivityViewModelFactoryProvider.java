/*
 * Returns the host activity's default ViewModelProvider.Factory when invoked, as a zero-argument
 * Kotlin function used by a fragment's lazy view-model creation.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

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
        // The lookup happens only at invoke time; requireActivity throws IllegalStateException if
        // the fragment is detached.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
