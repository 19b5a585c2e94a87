/*
 * Wraps a layout_setting_header view tree and exposes its back image, title text and action text
 * as final fields found by id at construction. The inflate overloads create the views and the
 * binding together, while bind wraps a root inflated elsewhere and returns its binding if one is
 * already attached.
 */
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

/** Plain binding of layout_setting_header (the header of the settings screen: back, title and an action button). */
public class LayoutSettingHeaderBinding extends PlainBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView btnAction;

    public LayoutSettingHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
        // btnAction is a TextView, so the view with this id must be a TextView or a subclass such
        // as Button, or this assignment throws ClassCastException.
        this.btnAction = root.findViewById(R.id.btn_action);
        setRootTag(root);
    }

    @NonNull
    public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent during inflation, so the caller
        // must not add it again.
        return DataBindingUtil.inflate(inflater, R.layout.layout_setting_header, parent, attachToParent);
    }

    @NonNull
    public static LayoutSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of layout_setting_header: the one already made for it, or a new one. */
    @NonNull
    public static LayoutSettingHeaderBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutSettingHeaderBinding) {
            return (LayoutSettingHeaderBinding) existing;
        }
        return new LayoutSettingHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
