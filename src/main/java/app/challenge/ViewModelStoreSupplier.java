package app.challenge;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ld.a_2;
import md.i_2;

public final class ViewModelStoreSupplier extends i_2 implements a_2 {
    public final a_2 $ownerProducer;

    public ViewModelStoreSupplier(a_2 function0) {
        super(0);
        $ownerProducer = function0;
    }

    @Override
    public Object b() {
        // The value from $ownerProducer must be a ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) $ownerProducer.b()).l();
        r5.c_2.e(store, "ownerProducer().viewModelStore");
        return store;
    }
}
