/*
 * Holds the views of a list_fragment tree for the lounge discussion list. The constructor resolves
 * every view once by id under the given root and wraps the included search bar in its own binding,
 * which three fields share. inflate builds the tree through DataBindingUtil. bind reuses the
 * binding already stored for a root, so repeated calls on one view give back one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Plain binding of list_fragment (the lounge discussion list): each field is the view of that id.
 */
public class ListFragmentBinding extends PlainBinding {
    @NonNull
    public final LayoutLoungeSearchBarBinding searchBarWrapper;
    /** searchBarWrapper under the name the search text watcher uses. */
    @NonNull
    public final LayoutLoungeSearchBarBinding searchBar;
    /** searchBarWrapper under the name the keyboard toggle uses. */
    @NonNull
    public final LayoutLoungeSearchBarBinding inputBar;
    @NonNull
    public final LinearLayout countLayout;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView tvEmptyTitle;
    @NonNull
    public final TextView tvEmptyMessage;
    @NonNull
    public final LinearLayout noResultLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final ImageView ivGotop;

    public ListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The included search bar gets its own LayoutLoungeSearchBarBinding, found or built by
        // that class's bind, so the id layout_search_bar_wrapper must name the root of the
        // include.
        this.searchBarWrapper = LayoutLoungeSearchBarBinding.bind(root.findViewById(R.id.layout_search_bar_wrapper));
        // These two aliases must come after the line above, since they copy the reference it
        // stored. All three names then point at one binding, so a listener set through one is seen
        // through the others.
        this.searchBar = this.searchBarWrapper;
        this.inputBar = this.searchBarWrapper;
        this.countLayout = root.findViewById(R.id.layout_count);
        this.tvCount = root.findViewById(R.id.tv_count);
        this.contentLayout = root.findViewById(R.id.layout_content);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // The empty, no-result and error layouts are separate views, each found once here; which
        // one is visible is left to the code using this binding.
        this.emptyLayout = root.findViewById(R.id.layout_empty);
        this.tvEmptyTitle = root.findViewById(R.id.tv_empty_title);
        this.tvEmptyMessage = root.findViewById(R.id.tv_empty_message);
        this.noResultLayout = root.findViewById(R.id.layout_no_result);
        this.errorLayout = root.findViewById(R.id.layout_error);
        this.ivGotop = root.findViewById(R.id.iv_gotop);
        setRootTag(root);
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_fragment, parent, attachToParent);
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the list_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static ListFragmentBinding bind(@NonNull View view) {
        // Checked first so that a second bind on the same root returns the existing object instead
        // of looking every view up again.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ListFragmentBinding) {
            return (ListFragmentBinding) existing;
        }
        return new ListFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
