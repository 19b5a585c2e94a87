/*
 * Wraps an inflated layout_lounge_toolbar view tree and exposes five of its child views as final
 * fields, each found once by id in the constructor. A binding comes from one of three places: the
 * inflate overloads, which hand the work to DataBindingUtil; bind, which reuses a binding already
 * on a root view; or the constructor itself. The fields never change after construction, so
 * callers may keep them for the life of the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_lounge_toolbar (the reading lounge's top toolbar): each field is the view of that id.
 */
public class LayoutLoungeToolbarBinding extends PlainBinding {
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final TextView titleView;

    public LayoutLoungeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each lookup searches only root's subtree; if the layout lacks the id, findViewById
        // returns null despite the field's @NonNull mark.
        this.coverView = root.findViewById(R.id.iv_toolbar_cover);
        this.menuButton = root.findViewById(R.id.btn_toolbar_menu);
        this.progressBar = root.findViewById(R.id.pb_toolbar);
        this.settingsButton = root.findViewById(R.id.iv_toolbar_setting);
        this.titleView = root.findViewById(R.id.tv_toolbar_title);
        // Called after every field is assigned, so the binding is tied to root only once it is
        // complete.
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_toolbar, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root comes back detached, and the caller
        // adds it to a parent.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_lounge_toolbar layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeToolbarBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeToolbarBinding) {
            return (LayoutLoungeToolbarBinding) existing;
        }
        return new LayoutLoungeToolbarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
