/*
 * Turns a producer of a ViewModelStoreOwner into a producer of its ViewModelStore, as
 * createViewModelLazy expects. The producer runs on each invoke, and its result must be a
 * ViewModelStoreOwner or the cast throws.
 */
package app.challenge;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        return ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
    }

    public ViewModelStoreOwnerProvider(final Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
