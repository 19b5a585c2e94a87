/*
 * Wraps a layout_network view tree and exposes its two text views, btnSearchKeyword and
 * btnSearchTag, looked up by id once in the constructor; the static methods either inflate the
 * layout through DataBindingUtil or wrap an existing root.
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
 * Binding of layout_network (included in activity_home as layout_network), shown while offline.
 */
public class LayoutNetworkBinding extends PlainBinding {
    @NonNull
    public final TextView btnSearchKeyword;
    @NonNull
    public final TextView btnSearchTag;

    public LayoutNetworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.btnSearchKeyword = root.findViewById(R.id.btn_search_keyword);
        this.btnSearchTag = root.findViewById(R.id.btn_search_tag);
        setRootTag(root);
    }

    @NonNull
    public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to LayoutNetworkBinding at this return, so it throws
        // ClassCastException if the binding made for layout_network is of another class.
        return DataBindingUtil.inflate(inflater, R.layout.layout_network, parent, attachToParent);
    }

    @NonNull
    public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_network layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutNetworkBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // If view already holds a binding of some other class, this check fails and a second,
        // separate binding is built over the same views.
        if (existing instanceof LayoutNetworkBinding) {
            return (LayoutNetworkBinding) existing;
        }
        return new LayoutNetworkBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
