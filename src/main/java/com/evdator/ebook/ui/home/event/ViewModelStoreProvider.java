package com.evdator.ebook.ui.home.event;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import callbacks.Function0;

import checks.Intrinsics;

import runtime.LambdaBase;

/**
 * Deferred source of the activity's ViewModelStore, read when ViewModelLazy first resolves. A null
 * store fails the check instead of being returned.
 */
public final class ViewModelStoreProvider
extends LambdaBase
implements Function0 {
    public final ComponentActivity $activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = this.$activity.getViewModelStore();
        Intrinsics.checkValueNotNull(store, "viewModelStore");
        return store;
    }
}
