/*
 * Wraps a layout_series_header view tree, giving the header image and title text as final fields
 * resolved by id; instances are made through inflate, bind or the constructor.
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

/**
 * Binding of layout_series_header (the series list's header).
 */
public class LayoutSeriesHeaderBinding extends PlainBinding {
    @NonNull
    public final ImageView btnHeader;
    @NonNull
    public final TextView tvTitle;

    public LayoutSeriesHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // btnHeader is typed ImageView, so the view with this id must be an ImageView or a
        // subclass, or this assignment throws ClassCastException.
        this.btnHeader = root.findViewById(R.id.btn_header);
        this.tvTitle = root.findViewById(R.id.tv_title);
        setRootTag(root);
    }

    @NonNull
    public static LayoutSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_series_header, parent, attachToParent);
    }

    @NonNull
    public static LayoutSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result's root is detached and must be added
        // to a parent by the caller.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_series_header layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutSeriesHeaderBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutSeriesHeaderBinding) {
            // Returning the existing binding keeps one binding per root.
            return (LayoutSeriesHeaderBinding) existing;
        }
        return new LayoutSeriesHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
