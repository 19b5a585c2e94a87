package com.evdator.ebook.ui.viewer.epub.annotation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * The store is resolved on first access, so the fragment shares the activity-scoped instance;
 * reading before attach throws.
 */
inline fun <reified VM : ViewModel> Fragment.activityViews(noinline factoryProducer: () -> ViewModelProvider.Factory = { requireActivity().defaultViewModelProviderFactory }): Lazy<VM> {

    // This should be called only when fragment is attached to an activity.
    val storeProducer = { requireActivity().viewModelStore }
    return ViewModelLazy(
        VM::class,
        storeProducer,
        factoryProducer
    )
}
