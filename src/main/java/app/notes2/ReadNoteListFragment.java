/*
 * Shows the books that have reading notes, with a count, pull-to-refresh and a scroll-to-top
 * button. loadNotes shows a progress overlay and asks the view model's API for the list using the
 * stored token. Every outcome goes through one handler, which either fills the RecyclerView with a
 * NoteBookAdapter sorted by last-read date or shows the empty state. The handler reads the books
 * from the view model rather than from the result, so that list must be in place when CountSuccess
 * arrives. setupListeners wires the scroll tracking, the scroll-to-top click and the refresh
 * action.
 */
package app.notes2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnSuccess;
import app.click.ActivityHelper;
import com.bumptech.glide.RequestManager;
import app.click.OnClickDispatcher;
import app.dispatch.OnError;
import app.ebook.handlers.ReloadAction;
import app.sync.ReadBookManager;
import ui.swiperefresh.SwipeRefreshHeader;
import io.reactivex.rxkotlin.DisposableKt;
import com.bumptech.glide.Glide;

import com.evdator.ebook.db.data.ReadBook;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.ranges.RangesKt;

public final class ReadNoteListFragment extends BaseNoteFragment {
    public static final int defaultOffset;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        defaultOffset = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
        this.viewCache.clear();
    }

    @Override
    public void loadNotes() {
        // The overlay is shown first; of the branches below, only the non-empty success path
        // removes it.
        ActivityHelper.showProgress(this.requireActivity());
        NotesViewModel model = (NotesViewModel) this.viewModel.getValue();
        final class LoadResultHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object item) {
                ApiResult.ApiError result = (ApiResult.ApiError) item;
                Intrinsics.checkNotNullParameter(result, "result");
                // CountSuccess fills the list, ApiThrowable shows the empty state and passes the
                // error to ReadBookManager, and EmptyError shows the empty state. Any other result
                // does nothing.
                if (result instanceof ApiResult.ApiError.CountSuccess) {
                    ReadNoteListFragment fragment = ReadNoteListFragment.this;
                    int count = ((ApiResult.ApiError.CountSuccess) result).count;
                    int defaultOffset = ReadNoteListFragment.defaultOffset;
                    fragment.getBinding().listContainer.setVisibility(0);
                    fragment.getBinding().emptyView.getRoot().setVisibility(8);
                    // The count shown comes from the result itself, while the rows come from the
                    // view model's books list.
                    fragment.getBinding().countText.setText(String.valueOf(count));
                    fragment.getBinding().refreshLayout.setRefreshing(false);
                    List<ReadBook> books = ((NotesViewModel) fragment.viewModel.getValue()).books;
                    Unit loaded;
                    // Both a null and an empty list end in showEmpty: an empty list right away, a
                    // null one through the loaded flag below.
                    if (books != null) {
                        if (books.isEmpty()) {
                            fragment.showEmpty();
                            return Unit.INSTANCE;
                        }

                        fragment.getBinding().listContainer.setVisibility(0);
                        fragment.getBinding().emptyView.getRoot().setVisibility(8);
                        Context context = fragment.getContext();
                        Intrinsics.checkNotNull(context);
                        RequestManager glide = Glide.with(fragment);
                        Intrinsics.checkNotNullExpressionValue(glide, "with(this)");
                        OpenNoteDetailAction openDetail = new OpenNoteDetailAction(fragment);
                        // A new adapter is built on every load. It gets the fragment's Glide
                        // manager, so its image loads follow the fragment's lifecycle.
                        NoteBookAdapter adapter = new NoteBookAdapter(context, books, glide, openDetail);
                        fragment.getBinding().recyclerView.setAdapter(adapter);
                        // Orientation 1 is LinearLayoutManager.VERTICAL. Reverse layout and
                        // stack-from-end are both off, so the first book sits at the top.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity(), 1, false);
                        linearLayoutManager.setReverseLayout(false);
                        linearLayoutManager.setStackFromEnd(false);
                        fragment.getBinding().recyclerView.setLayoutManager(linearLayoutManager);
                        fragment.getBinding().recyclerView.setHasFixedSize(true);
                        // The list is sorted in place after the adapter already holds it, so
                        // notifyDataSetChanged is needed to redraw the rows in the new order.
                        CollectionsKt.sortWith(adapter.books, NoteBookAdapter.LastReadDateComparator.INSTANCE);
                        adapter.notifyDataSetChanged();
                        fragment.getBinding().scrollTopButton.setVisibility(8);
                        // Remove the loading overlay from the activity's content view
                        ViewGroup content = (ViewGroup) fragment.requireActivity().getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        // Walks child indices from last to first, so removing a child never shifts
                        // an index still to be visited; a forward loop would skip the child after
                        // each one removed.
                        Iterator indices = RangesKt.downTo(content.getChildCount() - 1, 0).iterator();
                        while (((IntProgressionIterator) indices).hasNext()) {
                            View child = content.getChildAt(((IntIterator) indices).nextInt());
                            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                                content.removeView(child);
                            }
                        }

                        loaded = Unit.INSTANCE;
                    } else {
                        loaded = null;
                    }

                    if (loaded == null) {
                        fragment.showEmpty();
                    }
                } else if (result instanceof ApiResult.ApiError.ApiThrowable) {
                    ReadNoteListFragment fragment = ReadNoteListFragment.this;
                    Throwable error = ((ApiResult.ApiError.ApiThrowable) result).error;
                    Objects.requireNonNull(fragment);
                    Intrinsics.checkNotNullParameter(error, "error");
                    fragment.showEmpty();
                    ReadBookManager.companion.handleError(fragment.requireActivity(), error);
                } else if (result instanceof ApiResult.ApiError.EmptyError) {
                    ReadNoteListFragment.this.showEmpty();
                }

                return Unit.INSTANCE;
            }

            LoadResultHandler() {
                super(1);
            }
        }

        LoadResultHandler resultHandler = new LoadResultHandler();
        Objects.requireNonNull(model);
        String userId = ReadBookManager.companion.getToken();
        // A blank token skips the request and goes straight to the empty state.
        if (StringsKt.isBlank(userId)) {
            resultHandler.invoke(ApiResult.ApiError.EmptyError.INSTANCE);
        } else {
            // Results are observed on the main thread because the handler changes views.
            Single single = model.api.GetReadingNoteBookList(userId, 1).observeOn(AndroidSchedulers.mainThread());
            OnSuccess onSuccess = new OnSuccess(model, resultHandler, 7, null);
            OnError onError = new OnError(resultHandler, 15);
            Disposable observer = single.subscribe(onSuccess, onError);
            // The subscription is added to the view model's disposables so it is disposed along
            // with them.
            DisposableKt.addTo(observer, model.disposables);
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void setupListeners() {
        // scrolledY sums dy over all scroll events, so it tracks scroll distance rather than
        // adapter position. Scrolling down 150 px and back up 60 px leaves 90, which hides the
        // button because only totals above 100 show it.
        this.getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int scrolledY;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                scrolledY += dy;
                ReadNoteListFragment.this.getBinding().scrollTopButton.setVisibility(scrolledY > 100 ? 0 : 8);
            }
        });
        this.getBinding().scrollTopButton.setOnClickListener(new OnClickDispatcher(this, 7));
        this.getBinding().refreshLayout.setCustomHeadview(new SwipeRefreshHeader(this.getContext()));
        this.getBinding().refreshLayout.setOnRefreshListener(new ReloadAction(this, 15));
    }

    @Override
    public void setScrollTopVisible(boolean visible) {
        // VISIBLE (0) or GONE (8), the same two values the scroll listener uses.
        this.getBinding().scrollTopButton.setVisibility(visible ? 0 : 8);
    }
}
