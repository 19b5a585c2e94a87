/*
 * Each invoke runs the wrapped producer, casts the result to ViewModelStoreOwner and returns that
 * owner's store. A producer whose result is not an owner fails with ClassCastException.
 * ComicAnnotationFragment2 wraps a FragmentSupplier in it, so ResultViewModel lives in the
 * fragment's store.
 */
package com.evdator.ebook.ui.viewer.comic.annotation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the ViewModelStore of the owner returned by the given producer. */
public final class ComicAnnotationFragment2$ViewModelStoreOwnerSupplier extends Lambda implements Function0 {
  public final Function0 $ownerProducer;

  public ComicAnnotationFragment2$ViewModelStoreOwnerSupplier(Function0 ownerProducer) {
    super(0);
    this.$ownerProducer = ownerProducer;
  }

  @Override
  public Object invoke() {
    ViewModelStore store = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
    return store;
  }
}
