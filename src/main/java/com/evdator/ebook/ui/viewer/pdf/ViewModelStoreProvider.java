/*
 * Hands the lazy view model in PDFAnnotationFragment the host activity's ViewModelStore, so the
 * view model lives as long as the activity and is shared.
 */
package com.evdator.ebook.ui.viewer.pdf;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws if the fragment is detached.
        ViewModelStore vmStore = this.fragment.requireActivity().getViewModelStore();
        return vmStore;
    }
}
