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
 * Plain binding of list_item_notice (one notice row): each field is the view of that id.
 */
public class ListItemNoticeBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView dateTextView;

    public ListItemNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.titleTextView = root.findViewById(R.id.tv_notice_title);
        this.dateTextView = root.findViewById(R.id.tv_notice_date);
        setRootTag(root);
    }

    @NonNull
    public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_notice, parent, attachToParent);
    }

    @NonNull
    public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the list_item_notice layout: the one already made for it, or a new one. */
    @NonNull
    public static ListItemNoticeBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ListItemNoticeBinding) {
            return (ListItemNoticeBinding) existing;
        }
        return new ListItemNoticeBinding(DataBindingUtil.getDefaultComponent(), view);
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
