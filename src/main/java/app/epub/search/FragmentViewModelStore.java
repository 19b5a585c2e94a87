/*
 * Gives the owning activity's ViewModelStore each time it is invoked, so view models created
 * through it are shared by all fragments of that activity.
 */
package app.epub.search;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelStore extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Throws IllegalStateException through requireActivity if the fragment is detached.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
