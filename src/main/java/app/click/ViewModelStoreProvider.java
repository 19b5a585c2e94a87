package app.click;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ld.Function0;
import md.Lambda;
import r5.Intrinsics;

/**
 * Supplies the activity's ViewModelStore when the lazy is first read. Every view model resolved
 * from it shares this activity's scope.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object b() {
        ViewModelStore store = this.activity.l();
        Intrinsics.e(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
