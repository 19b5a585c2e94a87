package app.epub.search;

import androidx.fragment.app.Fragment;

import app.function.Function0;
import app.reflect.LambdaBase;

/**
 * Supplies a view model store for the fragment, looked up again on every invoke.
 */
public final class FragmentViewModelStore extends LambdaBase implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.d_2.a(this.fragment, "requireActivity().viewModelStore");
    }
}
