package app.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the bindings of plain layouts (no expressions): each generated hook does nothing.
 * Subclasses look up their views; one with variables joins them to its views in {@link #bindVariables},
 * once, when its variables (whose setters call {@link #bindWhenReady}) and a lifecycle owner are set.
 */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    private boolean bound;

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bindWhenReady();
    }

    /** Binds once: when there is a lifecycle owner and {@link #bindVariables} finds its variables set. */
    protected final void bindWhenReady() {
        LifecycleOwner owner = getLifecycleOwner();
        if (!bound && owner != null) {
            bound = bindVariables(owner);
        }
    }

    /** Joins the variables to the views with owner; false while one is still unset. Plain layouts have none. */
    protected boolean bindVariables(LifecycleOwner owner) {
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
