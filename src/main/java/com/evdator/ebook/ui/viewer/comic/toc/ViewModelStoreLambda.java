package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ld.a_2;

import md.i_2;

/**
 * Resolves the store lazily: the owner producer is called only when b() runs, not at construction.
 */
public final class ViewModelStoreLambda extends i_2 implements a_2 {
    public final a_2 ownerProducer;

    public ViewModelStoreLambda(a_2 function0) {
        super(0);
        this.ownerProducer = function0;
    }

    @Override
    public Object b() {
        // The owner must be a ViewModelStoreOwner, or this cast throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.b()).getViewModelStore();
        return viewModelStore;
    }
}
