/*
 * The store is looked up through requireActivity on each invoke, so a ViewModel built with it
 * lives in the activity's store and is shared with that activity. It throws if the fragment is
 * detached.
 */
package com.evdator.ebook.ui.viewer.comic.annotation;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the hosting activity's ViewModelStore. */
public final class ComicAnnotationFragment2$ViewModelStoreSupplier extends Lambda implements Function0 {
  public final Fragment fragment;

  public ComicAnnotationFragment2$ViewModelStoreSupplier(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    return fragment.requireActivity().getViewModelStore();
  }
}
