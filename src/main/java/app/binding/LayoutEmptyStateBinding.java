package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of layout_empty_state (a list's empty message and hint), included in
 * home_recommend_fragment.
 */
public class LayoutEmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final TextView emptyHint;

    public LayoutEmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.emptyMessage = root.findViewById(R.id.empty_message);
        this.emptyHint = root.findViewById(R.id.empty_hint);
    }

    // The layout has no variables or expressions: there is nothing to bind.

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
