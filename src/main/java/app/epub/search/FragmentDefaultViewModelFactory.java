/*
 * EpubSearchFragment2 passes this object to createViewModelLazy as the factory producer, next to
 * FragmentViewModelStore, so that its view model is built by the activity.
 */
package app.epub.search;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns requireActivity().getDefaultViewModelProviderFactory() for the fragment, looked up
 * anew on every invoke.
 */
public final class FragmentDefaultViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentDefaultViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // lazy first resolves.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
