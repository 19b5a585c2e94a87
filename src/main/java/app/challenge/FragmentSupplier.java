package app.challenge;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hands back the fragment given to the constructor on every invoke() call.
 */
public final class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment $ownerProducer;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        $ownerProducer = fragment;
    }

    @Override
    public Object invoke() {
        return $ownerProducer;
    }
}
