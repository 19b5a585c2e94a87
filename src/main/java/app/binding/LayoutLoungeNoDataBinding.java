package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_lounge_no_data (the empty state of the lounge report list): each field is the view of that id.
 */
public class LayoutLoungeNoDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;

    public LayoutLoungeNoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.title = root.findViewById(R.id.tv_no_data_title);
        this.message = root.findViewById(R.id.tv_no_data_message);
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_no_data, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_lounge_no_data layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeNoDataBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeNoDataBinding) {
            return (LayoutLoungeNoDataBinding) existing;
        }
        return new LayoutLoungeNoDataBinding(DataBindingUtil.getDefaultComponent(), view);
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
