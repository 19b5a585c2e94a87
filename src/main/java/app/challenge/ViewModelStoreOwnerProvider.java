package app.challenge;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Reads the store from whatever the producer returns. That object must be a ViewModelStoreOwner or
 * the cast throws.
 */
public final class ViewModelStoreOwnerProvider extends md.i_2 implements ld.a_2 {
    public final ld.a_2 ownerProducer;

    @Override
    public Object b() {
        return ((ViewModelStoreOwner)ownerProducer.b()).getViewModelStore();
    }

    public ViewModelStoreOwnerProvider(final ld.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
