package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_toolbar_back (a toolbar with a back button and a title): each field is the view of that id.
 */
public class LayoutToolbarBackBinding extends PlainBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tvTitle;

    public LayoutToolbarBackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
        setRootTag(root);
    }

    @NonNull
    public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_toolbar_back, parent, attachToParent);
    }

    @NonNull
    public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_toolbar_back layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutToolbarBackBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutToolbarBackBinding) {
            return (LayoutToolbarBackBinding) existing;
        }
        return new LayoutToolbarBackBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
