/*
 * Gives fragments a ViewModel scoped to their host activity, made by the activity's default
 * factory unless another factory producer is passed.
 */
package com.evdator.ebook.ui.viewer.epub.annotation

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.activityViewModelsDefaultFactory(
  noinline factoryProducer: () -> ViewModelProvider.Factory = { requireActivity().defaultViewModelProviderFactory }
) = activityViewModels<VM>(factoryProducer)
