/*
 * Returns the same stored fragment on every invoke. ComicAnnotationFragment2 wraps this in a
 * ViewModelStoreOwnerSupplier, which ties its ResultViewModel to the fragment's own store.
 */
package com.evdator.ebook.ui.viewer.comic.annotation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment itself as the ViewModelStore owner. */
public final class ComicAnnotationFragment2$FragmentSupplier extends Lambda implements Function0 {
  public final Fragment f;

  public ComicAnnotationFragment2$FragmentSupplier(Fragment fragment) {
    super(0);
    this.f = fragment;
  }

  @Override
  public Object invoke() {
    return this.f;
  }
}
