/*
 * Gives the recommend tab its views and two child bindings, each found by id once in the
 * constructor. Three fields are second names for views already bound, so both fragments' names
 * reach the same objects. There is no inflate or bind here, so a caller builds it with the
 * constructor on an already inflated root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Binding of home_recommend_fragment (the recommend tab). BaseRecommendFragment and
 * RecommendFragment name the same views differently: refreshLayout is listRefreshLayout,
 * secondRefreshLayout is pagingRefreshLayout and scrollRecyclerView is recyclerView.
 */
public class HomeRecommendBinding extends PlainBinding {
    @NonNull
    public final CustomSwipeRefreshLayout listRefreshLayout;
    /**
     * Holds the same object as listRefreshLayout, so changes made through either apply to one
     * view.
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView scrollRecyclerView;
    @NonNull
    public final CustomSwipeRefreshLayout pagingRefreshLayout;
    @NonNull
    public final CustomSwipeRefreshLayout secondRefreshLayout;
    @NonNull
    public final NestedScrollView container;
    @NonNull
    public final RecyclerView groupRecyclerView;
    @NonNull
    public final LayoutRecommendFooterBinding footerBinding;
    @NonNull
    public final LayoutEmptyStateBinding emptyState;
    @NonNull
    public final ViewGroup retryLayout;
    @NonNull
    public final ImageView scrollTopButton;

    /**
     * Each alias is assigned after the field it copies, because it reads that field; the two
     * refresh layouts are distinct views found under different ids.
     */
    public HomeRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.listRefreshLayout = root.findViewById(R.id.list_refresh_layout);
        this.refreshLayout = this.listRefreshLayout;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.scrollRecyclerView = this.recyclerView;
        this.pagingRefreshLayout = root.findViewById(R.id.paging_refresh_layout);
        this.secondRefreshLayout = this.pagingRefreshLayout;
        this.container = root.findViewById(R.id.container);
        this.groupRecyclerView = root.findViewById(R.id.group_recycler_view);
        // The footer and empty_state views are looked up under root, and each becomes the root of
        // its own child binding, built with this binding's component.
        this.footerBinding = new LayoutRecommendFooterBinding(bindingComponent, root.findViewById(R.id.footer));
        this.emptyState = new LayoutEmptyStateBinding(bindingComponent, root.findViewById(R.id.empty_state));
        this.retryLayout = root.findViewById(R.id.retry_layout);
        this.scrollTopButton = root.findViewById(R.id.scroll_top_button);
        setRootTag(root);
    }
}
