/*
 * Gets a ViewModelStore from whatever owner the wrapped function returns; EpubSearchFragment2
 * supplies its parent fragment, so the search state is shared with that parent.
 */
package app.epub.search;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStore extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public OwnerViewModelStore(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }

    @Override
    public Object invoke() {
        // The owner is produced on every invoke, and the result must implement ViewModelStoreOwner
        // or the cast throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
