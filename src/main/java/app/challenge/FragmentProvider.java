package app.challenge;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment itself, so it acts as the ViewModelStoreOwner for ShareImageViewModel.
 */
public final class FragmentProvider extends md.i_2 implements ld.a_2 {
    public final Fragment fragment;

    @Override
    public Object b() {
        return fragment;
    }

    public FragmentProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
