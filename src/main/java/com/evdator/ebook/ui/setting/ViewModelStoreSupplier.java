package com.evdator.ebook.ui.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ld.a_2;

import md.i_2;

import r5.c_2;

/**
 * Gives ViewModelLazy the activity's ViewModelStore on demand, so the store is read only when the
 * ViewModel is first requested.
 */
public final class ViewModelStoreSupplier extends i_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object b() {
        final ViewModelStore viewModelStore = this.activity.getViewModelStore();
        c_2.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
