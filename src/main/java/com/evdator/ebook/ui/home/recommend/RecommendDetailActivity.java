/*
 * Shows a recommended book list in a RecyclerView that switches between a vertical list (mode 1)
 * and a grid (mode 2). createAdapter gives the adapter two callbacks: one jumps to the top through
 * scrollToTop(false), and the other posts a new list mode to the category view model and stores it
 * in Prefs. setLayoutMode saves the layout manager's state in the view model before it swaps
 * managers and restores it afterwards, so the scroll position carries over. onConfigurationChanged
 * reapplies the current mode so the grid's column count is worked out again. A scroll listener
 * keeps a running vertical offset in the view model and posts whether it has reached 100px.
 */
package com.evdator.ebook.ui.home.recommend;

import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.list.BookListAdapter;

import app.category.CategoryViewModel;

import kotlin.Unit;

import app.click.ClickObserver;
import app.click.DispatchingClickListener;
import com.bumptech.glide.RequestManager;

import app.data.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ebook.handlers.LiveDataObserver;

import kotlin.jvm.internal.Intrinsics;

import app.home.recommend.RecommendDetailActivity2;
import app.home.fragment.GridSpanSizeLookup;
import app.home.recommend.RecommendDetailViewModel;
import app.home.recommend.ViewerObserver;

import com.bumptech.glide.Glide;

public final class RecommendDetailActivity extends RecommendDetailActivity2 {

    /**
     * Used both as the adapter position to scroll to and as the value the running scroll offset is
     * reset to.
     */
    public static final int DEFAULT_VALUE = 0;

    /** The list mode before one is chosen (none). */
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final void scrollToTop(boolean smoothScroll) {
        // The smooth path leaves the offset and flag alone, and the scroll listener lowers them as
        // the list moves up.
        if (smoothScroll) {
            getBinding().recyclerView.smoothScrollToPosition(DEFAULT_VALUE);
        } else {
            // An instant jump resets the offset to 0 by hand and posts false, so the running sum
            // starts again from the top.
            getBinding().recyclerView.scrollToPosition(DEFAULT_VALUE);
            RecommendDetailViewModel viewModel = getViewModel();
            viewModel.selectedMode = DEFAULT_VALUE;
            viewModel.mutableSelected.postValue(Boolean.valueOf(false));
        }
    }

    public final void setLayoutMode(int layoutMode) {
        RecommendDetailViewModel viewModel = getViewModel();
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        // The state is saved before the manager is replaced, and it is null when no manager is set
        // yet.
        viewModel.listState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
        // The adapter gets the same mode value, so its items match the manager chosen below.
        getAdapter().gridViewType = layoutMode;
        // Any mode other than 1 or 2 keeps the current manager, but the saved state is still
        // restored into it.
        if (layoutMode == 1) {
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        } else if (layoutMode == 2) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Wider columns when the shortest screen side is at least 600dp
            float spanDp = Math.min(((float) metrics.widthPixels) / metrics.density, ((float) metrics.heightPixels) / metrics.density) >= 600.0f ? 180.0f : 130.0f;
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
            // Columns = screen width in dp / column width, rounded to the nearest whole number;
            // e.g. 1080px at density 3 is 360dp, and with 130dp columns 360/130 + 0.5 = 3.27 gives
            // 3 columns. A tablet 1200dp wide whose shortest side is 800dp uses 180dp columns:
            // 6.67 + 0.5 gives 7.
            int spanCount = (int) ((((float) displayMetrics.widthPixels) / displayMetrics.density) / spanDp + 0.5);
            RecyclerView rv = getBinding().recyclerView;
            GridLayoutManager gridLayout = new GridLayoutManager(this, spanCount);
            gridLayout.setSpanSizeLookup(new GridSpanSizeLookup(spanCount));
            rv.setLayoutManager(gridLayout);
        }
        // Restoring into the new manager keeps the user at the same place after a switch or a
        // rotation.
        Parcelable listState = getViewModel().listState;
        if (listState != null) {
            RecyclerView.LayoutManager layoutManager3 = getBinding().recyclerView.getLayoutManager();
            if (layoutManager3 != null) {
                layoutManager3.onRestoreInstanceState(listState);
            }
        }
    }

    @Override
    public BookListAdapter createAdapter() {
        RequestManager requests = Glide.with(this);
        Intrinsics.checkNotNullExpressionValue(requests, "with(this)");
        int adapterType = 4;
        final class ListModeChangeAction extends Lambda implements Function1 {
            ListModeChangeAction() {
                super(1);
            }

            /**
             * Posting notifies the list-mode observers, and the Prefs key comes from the current
             * selectType, so each selection type remembers its own mode.
             */
            private final void changeListMode(int listMode) {
                CategoryViewModel categoryViewModel = RecommendDetailActivity.this.getViewModel().categoryViewModel;
                categoryViewModel.listMode.postValue(Integer.valueOf(listMode));
                Prefs.INSTANCE.putInt(categoryViewModel.selectType.toListModeKey(), listMode);
            }

            @Override
            public Object invoke(Object o) {
                // Kotlin passes the mode boxed, so it is unwrapped as a Number before use.
                changeListMode(((Number) o).intValue());
                return Unit.INSTANCE;
            }
        }

        final class ScrollTopAction extends Lambda implements Function0 {
            ScrollTopAction() {
                super(0);
            }

            /**
             * Uses the instant jump so the offset and flag are reset as well.
             */
            public final void run() {
                RecommendDetailActivity.this.scrollToTop(false);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        return new BookListAdapter(adapterType, requests, this, new ScrollTopAction(), new ListModeChangeAction());
    }

    @Override
    public void observeViewModel() {
        RecommendDetailActivity recommendDetailActivity = this;
        getViewModel().clickEvent.observe(recommendDetailActivity, new ClickObserver(this, 1));
        getViewModel().listMode.observe(recommendDetailActivity, new LiveDataObserver(this, 2));
        getViewModel().viewerEvent.observe(recommendDetailActivity, new ViewerObserver(this, 0));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Null until a list mode has been posted, and in that case the layout is left as it is.
        Integer listMode = getViewModel().listMode.getValue();
        if (listMode != null) {
            // Runs after super so the grid uses the new screen width for its column count.
            setLayoutMode(listMode.intValue());
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getBinding().filterLayout.setViewModel(getViewModel());
        // The filter panel always starts closed when the views are set up.
        getBinding().filterLayout.setOpen(false);
        getBinding().topButton.setOnClickListener(new DispatchingClickListener(this, 6));
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Accumulate the vertical scroll offset and flag once it reaches 100px
                RecommendDetailViewModel viewModel = RecommendDetailActivity.this.getViewModel();
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks distance from the top; e.g. three scrolls of 40px give 120, which posts
                // true, and a later scroll of -30 gives 90, which posts false.
                viewModel.selectedMode = viewModel.selectedMode + dy;
                viewModel.mutableSelected.postValue(Boolean.valueOf(viewModel.selectedMode >= 100));
            }
        });
    }
}
