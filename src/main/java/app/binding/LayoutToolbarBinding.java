package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of layout_toolbar (a back button and a title), included by several screens. */
public class LayoutToolbarBinding extends PlainBinding {
    @NonNull
    public final ImageView ivToolbarBack;
    @NonNull
    public final TextView tvToolbarTitle;

    public LayoutToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.ivToolbarBack = root.findViewById(R.id.iv_toolbar_back);
        this.tvToolbarTitle = root.findViewById(R.id.tv_toolbar_title);
        setRootTag(root);
    }

    /** The binding of an included layout_toolbar root: the one already made for it, or a new one. */
    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutToolbarBinding) {
            return (LayoutToolbarBinding) existing;
        }
        return new LayoutToolbarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
