package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of auto_scroll (the auto-scroll speed screen). The screen looks its views up itself, so
 * the binding holds only the root; the layout has no variables.
 */
public class AutoScrollBinding extends PlainBinding {
    public AutoScrollBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
