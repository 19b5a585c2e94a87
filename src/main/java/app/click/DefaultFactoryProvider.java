package app.click;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ld.Function0;
import md.Lambda;
import r5.Intrinsics;

/**
 * Supplies the activity's factory to ViewModelLazy. It is looked up when the lazy value is first
 * read, not at construction.
 */
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object b() {
        ViewModelProvider.Factory factory = this.activity.i();
        Intrinsics.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
