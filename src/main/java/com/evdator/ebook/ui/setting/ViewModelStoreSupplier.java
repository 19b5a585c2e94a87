/*
 * Zero-argument Kotlin function that returns the wrapped activity's ViewModelStore.
 * ChangePasswordActivity gives it to ViewModelLazy as the store producer, so its view model is
 * kept in the activity's store.
 */
package com.evdator.ebook.ui.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        // The store is read at call time, not at construction, so it must be invoked after the
        // activity is attached to its application, or ComponentActivity throws.
        final ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
