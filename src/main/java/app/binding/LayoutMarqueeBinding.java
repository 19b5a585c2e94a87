/*
 * Wraps a layout_marquee view tree and holds its one text view, found by id when the binding is
 * built; instances come from inflate, bind or the constructor.
 */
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
 * Binding of layout_marquee (included in activity_home as layout_marquee).
 */
public class LayoutMarqueeBinding extends PlainBinding {
    @NonNull
    public final TextView tvMarquee;

    public LayoutMarqueeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvMarquee = root.findViewById(R.id.tv_marquee);
        setRootTag(root);
    }

    @NonNull
    public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_marquee, parent, attachToParent);
    }

    @NonNull
    public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root stays detached and the inflater applies no layout
        // params from a parent, so the caller sets them when adding the view.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_marquee layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutMarqueeBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // A null result from getBinding fails this test too, so a bare view gets a new binding.
        if (existing instanceof LayoutMarqueeBinding) {
            return (LayoutMarqueeBinding) existing;
        }
        return new LayoutMarqueeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
