/*
 * Returns the fragment it holds; ChallengeFinishFragment wraps it in ViewModelStoreOwnerProvider
 * so its view model uses that fragment's own store.
 */
package app.challenge;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public FragmentProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
