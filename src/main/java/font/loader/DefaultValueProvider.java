/*
 * Supplies a count as a boxed Integer, read from the CountFlags object currently returned by
 * FlagHolder's supplier, and exposes one shared instance.
 */
package font.loader;

import java.util.List;

import config.CountFlags;
import config.FlagHolder;
import flags.FlagRegistry;
import flags.FlagSupplier;
import providers.ValueProvider;

public class DefaultValueProvider implements FlagSupplier, ValueProvider {

    public static final FlagSupplier INSTANCE = new DefaultValueProvider();

    @Override
    public Object getCount() {
        List list = FlagRegistry.flags;
        // If the supplier returns anything other than a CountFlags, the cast throws before any
        // count is read.
        CountFlags viewModel = (CountFlags) FlagHolder.supplier.get();
        return Integer.valueOf((int) viewModel.getPrimaryCount());
    }
}
