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
public class ListItemNoticeBinding extends PlainBinding {
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView dateTextView;

    public ListItemNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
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
}
