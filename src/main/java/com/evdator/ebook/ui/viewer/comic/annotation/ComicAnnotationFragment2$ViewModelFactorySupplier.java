/*
 * Each invoke calls requireActivity, so it throws IllegalStateException if the fragment is not
 * attached. ComicAnnotationFragment2 passes it as the factory for the activity-shared
 * ComicViewerViewModel.
 */
package com.evdator.ebook.ui.viewer.comic.annotation;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the hosting activity's default ViewModel factory. */
public final class ComicAnnotationFragment2$ViewModelFactorySupplier extends Lambda implements Function0 {
  public final Fragment fragment;

  public ComicAnnotationFragment2$ViewModelFactorySupplier(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    return fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
