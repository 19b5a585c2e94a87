/*
 * Supplies the ViewModelStore for a fragment's lazy view-model lookup as a no-argument Kotlin
 * function object, which asks FragmentViewModelStores for the store tied to the wrapped fragment.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.timer;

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
        // This runs only when the lazy value is first read, not when the provider is built.
        return FragmentViewModelStores.getStore(this.fragment, "requireActivity().viewModelStore");
    }
}
