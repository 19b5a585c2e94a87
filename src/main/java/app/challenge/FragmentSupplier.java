package app.challenge;

import androidx.fragment.app.Fragment;

import ld.a_2;
import md.i_2;

/**
 * Hands back the fragment given to the constructor on every b() call.
 */
public final class FragmentSupplier extends i_2 implements a_2 {
    public final Fragment $ownerProducer;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        $ownerProducer = fragment;
    }

    @Override
    public Object b() {
        return $ownerProducer;
    }
}
