package android.support.v4.media;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * The audio player screens' store lookup: a fragment's view models are kept in its host activity's
 * store, so every player screen shares one instance.
 */
public final class FragmentViewModelStores {

    private FragmentViewModelStores() {
    }

    /** The host activity's store; {@code message} names it in the error when there is none. */
    public static ViewModelStore getStore(Fragment fragment, String message) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        if (store == null) {
            throw new NullPointerException(message);
        }
        return store;
    }
}
