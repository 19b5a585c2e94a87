/*
 * Drives the recommendation screen on top of BaseRecommendFragment. setupViews wires the
 * scroll-to-top button, the retry layout, the list scroll listener and both swipe-refresh layouts.
 * showFooter fills the group RecyclerView from the view model's categoryList, hides the footer and
 * removes tagged progress overlays from the activity. Loading state arrives through observeLoading
 * and toggles the retry layout, while setLoading toggles the scroll-to-top button. Every binding
 * access is null-guarded, so an absent binding or view is skipped instead of failing.
 */
package app.home.recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher2;
import com.bumptech.glide.RequestManager;
import app.dispatch.CallbackDispatcher2;
import app.ebook.handlers.LambdaCallbackDispatcher;
import app.home.DispatchClickListener;

import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;
import com.evdator.ebook.ui.home.api.HomeAPI;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;
import ui.swiperefresh.SwipeRefreshHeader;
import com.bumptech.glide.Glide;


import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.ranges.RangesKt;

public final class RecommendFragment extends BaseRecommendFragment {
    public static final int INITIAL_POSITION = 0;
    /**
     * Starts empty and is cleared in clearCachedViews and onDestroyView, so nothing stays cached across those
     * calls.
     */
    public Map<Integer, View> viewCache7;
    @Override
    public void clearCachedViews() {
        viewCache7.clear();
    }
    public RecommendFragment() {
        super();
        viewCache7 = new LinkedHashMap();
    }
    @Override
    public void setLoading(boolean isLoading) {
        // Shows the scroll-to-top button (visibility 0) while isLoading is true and sets it gone
        // (8) otherwise. Without a binding or button, nothing changes.
        ImageView imageView = binding != null ? binding.scrollTopButton : null;
        if (imageView != null) {
            imageView.setVisibility(isLoading ? 0 : 8);
        }
    }

	@Override
    public void onDestroyView() {
        // The parent's teardown runs before the cache is cleared. Clearing a map that is already
        // empty changes nothing, so the repeated clears give the same result.
        super.onDestroyView();
        clearCachedViews();
        clearCachedViews();
        viewCache7.clear();
    }

    /**
     * Observer passed to observeLoading. A true value sets the retry layout gone and a false value
     * makes it visible, so retry is offered only while loading reports false.
     */
    final class LoadingVisibilityObserver extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            boolean bl = (Boolean) o;
            ViewGroup viewGroup = binding != null ? binding.retryLayout : null;
            if (viewGroup != null) {
                viewGroup.setVisibility(bl ? 8 : 0);
            }
            return Unit.INSTANCE;
        }
        public LoadingVisibilityObserver() {
            super(1);
        }
    }

    @Override
    public void setupViews() {
        this.getViewModel().observeLoading(new RecommendFragment.LoadingVisibilityObserver());

        CustomSwipeRefreshLayout customSwipeRefreshLayout;
        ImageView imageView = binding != null ? binding.scrollTopButton : null;
        if (imageView != null) {
            imageView.setOnClickListener(new DispatchClickListener(this, 4));
        }
        ViewGroup viewGroup = binding != null ? binding.retryLayout : null;
        if (viewGroup != null) {
            viewGroup.setOnClickListener(new ClickDispatcher2(this, 3));
        }
        RecyclerView recyclerView = binding != null ? binding.scrollRecyclerView : null;
        if (recyclerView != null) {
            // setOnScrollListener replaces any earlier scroll listener instead of adding another.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Runs only when the scroll state changes, not for every scrolled pixel.
                // canScrollVertically(-1) is false exactly when the list sits at its top.
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The scroll-to-top button is only shown once the list has left the top
                    if (!recyclerView.canScrollVertically(-1)) {
                        ImageView imageView = binding != null ? binding.scrollTopButton : null;
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        }
                    } else {
                        ImageView imageView = binding != null ? binding.scrollTopButton : null;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        customSwipeRefreshLayout = binding != null ? binding.refreshLayout : null;
        if (customSwipeRefreshLayout != null) {
            // Each refresh layout gets its own header instance, built from the fragment's context.
            customSwipeRefreshLayout.setCustomHeadview(new SwipeRefreshHeader(this.getContext()));
        }
        customSwipeRefreshLayout = binding != null ? binding.secondRefreshLayout : null;
        if (customSwipeRefreshLayout != null) {
            customSwipeRefreshLayout.setCustomHeadview(new SwipeRefreshHeader(this.getContext()));
        }
        customSwipeRefreshLayout = binding != null ? binding.refreshLayout : null;
        if (customSwipeRefreshLayout != null) {
            customSwipeRefreshLayout.setOnRefreshListener(new LambdaCallbackDispatcher(this, 10));
        }
        customSwipeRefreshLayout = binding != null ? binding.secondRefreshLayout : null;
        if (customSwipeRefreshLayout != null) {
            customSwipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher2(this, 9));
        }
    }

    @Override
    public void setupListeners() {
        // The observer ignores the value. The subscription is tied to the view lifecycle owner, so
        // it ends when the view is destroyed.
        this.getViewModel4().loadingLiveData.observe(this.getViewLifecycleOwner(), NoOpBooleanObserver.instance);
    }

    @Override
    public void showFooter() {
        RecyclerView recyclerView4;
        RecyclerView recyclerView3;
        RecyclerView recyclerView2;
        // categoryList may be null; the adapter then gets an empty list, so getItemCount returns
        // 0.
        List<HomeAPI.Books> books = this.getViewModel4().categoryList;
        if (binding != null && (recyclerView2 = binding.groupRecyclerView) != null) {
            FragmentActivity activity = this.requireActivity();
            RequestManager glideRequests = Glide.with(this);
            Intrinsics.checkNotNullExpressionValue(glideRequests, "with(this)");
            List stubList = books == null ? EmptyList.INSTANCE : books;
            // Both size arguments are null, so RecommendLayoutListener falls back to the fixed
            // width and cover-height dimension resources.
            recyclerView2.setAdapter(new RecommendGroupAdapter(activity, glideRequests, stubList, this.getViewModel(), null, null));
        }
        if (binding != null && (recyclerView3 = binding.groupRecyclerView) != null) {
            // Makes the recycledViewPool field this list's pool, so views held there can be reused
            // for these rows.
            recyclerView3.setRecycledViewPool(recycledViewPool);
        }

        this.getActivity();
        // Orientation 1 is vertical. Reverse is passed as true and then turned off by the next
        // call, so rows run top to bottom. Children are recycled into the pool when the list
        // detaches from the window.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity(), 1, true);
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);

        if (binding != null && (recyclerView4 = binding.groupRecyclerView) != null) {
            recyclerView4.setLayoutManager(linearLayoutManager);
        }

        RecyclerView.Adapter adapter;
        RecyclerView recyclerView;
        // This runs after setAdapter, so getAdapter is non-null. PREVENT_WHEN_EMPTY holds back
        // restoring scroll state until the adapter has items.
        if (binding != null && (recyclerView = binding.groupRecyclerView) != null && (adapter = recyclerView.getAdapter()) != null) {
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }

        RecyclerView.Adapter adapter2;
        RecyclerView recyclerView5;
        if (binding != null && (recyclerView5 = binding.groupRecyclerView) != null && (adapter2 = recyclerView5.getAdapter()) != null) {
            // Forces a full rebind of every row from the adapter just installed.
            adapter2.notifyDataSetChanged();
        }

        View view2 = null;
        if (binding != null) {
            ViewDataBinding objectBinding = binding.footerBinding;
            view2 = objectBinding != null ? objectBinding.getRoot() : null;
        }

        // The footer is hidden every time, even when isAdded() later returns early.
        if (view2 != null) {
            view2.setVisibility(8);
        }

        // Returns before requireActivity, which throws when the fragment is not attached.
        if (!this.isAdded()) {
            return;
        }

        // Remove leftover progress overlays from the activity's content view
        ViewGroup viewGroup = (ViewGroup) this.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // Walks child indices from last to first, so removing a view never shifts an index still
        // to be visited. With 3 children it checks 2, 1, 0; with none, downTo(-1, 0) yields
        // nothing.
        Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            View view4 = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
            // Only children tagged with exactly this string are removed; null or differently
            // tagged children are skipped.
            if (view4 == null || !Intrinsics.areEqual("progress_2312731", view4.getTag())) continue;
            viewGroup.removeView(view4);
        }
    }
}
