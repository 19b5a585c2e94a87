package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.ui.custom_view.CategoryListView;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of base_home_fragment (the book list of a home tab, BaseHomeFragment and HomeListFragment).
 */
public class BaseHomeFragmentBinding extends PlainBinding {
    @NonNull
    public final CategoryListView categoryListView;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView imageView;
    /** imageView (the scroll-to-top button), under the name the list observers read. */
    @NonNull
    public final ImageView iconView;
    /** The empty state shown instead of the list while the tab has no books. */
    @NonNull
    public final LayoutEmptyStateBinding emptyLayout;
    /** What holds the list (the pull-to-refresh layout), hidden while the tab has no books. */
    @NonNull
    public final ViewGroup listContainer;

    public BaseHomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.categoryListView = root.findViewById(R.id.category_list_view);
        this.swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.imageView = root.findViewById(R.id.image_view);
        this.iconView = this.imageView;
        this.emptyLayout = new LayoutEmptyStateBinding(bindingComponent, root.findViewById(R.id.layout_empty));
        this.listContainer = this.swipeRefreshLayout;
        setRootTag(root);
    }

    @NonNull
    public static BaseHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.base_home_fragment, parent, attachToParent);
    }

    @NonNull
    public static BaseHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the base_home_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static BaseHomeFragmentBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof BaseHomeFragmentBinding) {
            return (BaseHomeFragmentBinding) existing;
        }
        return new BaseHomeFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
