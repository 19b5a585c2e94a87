/*
 * Holds the series screen's views. The constructor binds the included header as a
 * LayoutSeriesHeaderBinding, then finds the count text, the scroll view, the book list, the action
 * button and the go-to-top image by id under root. inflate builds the layout through
 * DataBindingUtil. bind returns the binding already tied to a view when it is of this class, and
 * otherwise constructs one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of activity_series (the series list, SeriesBookListActivity).
 */
public class SeriesBookListBinding extends PlainBinding {
    @NonNull
    public final LayoutSeriesHeaderBinding header;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView rvBooks;
    @NonNull
    public final FrameLayout btnAction;
    @NonNull
    public final ImageView ivGotop;

    public SeriesBookListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The header is bound from the included layout's root, so its own views are reached
        // through header rather than through fields here.
        this.header = LayoutSeriesHeaderBinding.bind(root.findViewById(R.id.header));
        this.tvCount = root.findViewById(R.id.tv_count);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.rvBooks = root.findViewById(R.id.rv_books);
        this.btnAction = root.findViewById(R.id.btn_action);
        this.ivGotop = root.findViewById(R.id.iv_gotop);
        setRootTag(root);
    }

    @NonNull
    public static SeriesBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_series, parent, attachToParent);
    }

    @NonNull
    public static SeriesBookListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_series layout: the one already made for it, or a new one. */
    @NonNull
    public static SeriesBookListBinding bind(@NonNull View view) {
        // getBinding gives the binding already set on view, or null when there is none.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof SeriesBookListBinding) {
            return (SeriesBookListBinding) existing;
        }
        // Reached when view has no binding, or has one of another class; a new binding is built on
        // it with the default component.
        return new SeriesBookListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
