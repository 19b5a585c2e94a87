package app.epub.search;

import androidx.fragment.app.Fragment;

import app.function.Function0;
import app.home.fragment.FragmentExtensions;
import app.reflect.LambdaBase;

/**
 * Returns what FragmentExtensions.getActivityViewModelFactory gives for the fragment, looked up
 * anew on every invoke.
 */
public final class FragmentDefaultViewModelFactory extends LambdaBase implements Function0 {
    public final Fragment fragment;

    public FragmentDefaultViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentExtensions.getActivityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
