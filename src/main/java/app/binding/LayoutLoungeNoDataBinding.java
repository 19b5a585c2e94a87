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
public class LayoutLoungeNoDataBinding extends PlainBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;

    public LayoutLoungeNoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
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
}
