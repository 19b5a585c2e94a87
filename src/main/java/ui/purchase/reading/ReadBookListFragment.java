package ui.purchase.reading;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.click.BoundObserver;
import app.click.ClickDispatcher2;

import com.evdator.ebook.ui.home.GridAutofitLayoutManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.dispatch.BookDownloadQueue;
import app.dispatch.CallbackDispatcher;

import kotlin.jvm.internal.TypeIntrinsics;

import app.bookshelf.list.BookListAdapter;

import app.data.ApiResultMappers;
import app.data.ApiListCallbacks;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;


import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.sync.ReadBookManager;

import io.reactivex.rxkotlin.DisposableKt;
import kotlin.ranges.RangesKt;

/**
 * 리드북 목록 화면을 담당하는 구체 클래스입니다.
 * <p>
 * 부모 클래스인 `MainReadBookFragment`의 기능을 상속받아, 리드북 목록을 어댑터와 리사이클러뷰에 바인딩하고
 * 정렬/필터 옵션을 적용하며, 스크롤 위치에 따라 맨 위로 버튼을 보여줍니다.
 */
public final class ReadBookListFragment extends MainReadBookFragment {
    public static final int DEFAULT_LIST_PAGE = 0;

    /**
     * A separate cache from the parent's viewCache. The override of clearViewCache below clears
     * this one.
     */
    public Map<Integer, View> listViewCache;

    public ReadBookListFragment() {
        listViewCache = new LinkedHashMap();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already calls clearViewCache, which this class overrides to clear
        // this same map.
        listViewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // super runs first so that the parent's observers and click bindings are in place.
        super.onViewCreated(view, savedInstanceState);

        // 다운로드 진행 이벤트 구독
        Objects.requireNonNull(BookDownloadQueue.instance);
        // skip(1) ignores the first emission, so subscribing alone triggers no callback. The
        // subscription is cancelled through disposeBag.
        DisposableKt.addTo(BookDownloadQueue.progressRelay.skip(1L).observeOn(AndroidSchedulers.mainThread()).filter(ApiListCallbacks.homeBookCallback).subscribe(new CallbackDispatcher(this, 13), ApiResultMappers.deviceCpMapper), getDisposeBag());
    }

    /** The book a delete was asked for (the selected book). */
    public final com.evdator.ebook.db.data.MyBook getBook() {
        return selectedBook;
    }

    /** Rebuilds the list in its current display mode (after a book was deleted). */
    public final void reloadList() {
        setupList(displayMode);
    }

    /**
     * 리드북 목록 리사이클러뷰 구성을 개시합니다.
     * [typ] 보기 타입 (1: 세로 목록형, 그 외: 격자형 오토핏 레이아웃)
     */
    @Override
    public void setupList(int typ) {
        getBinding().recyclerView.setVisibility(View.VISIBLE);

        // Type 1 uses a padding-free vertical list. Every other type uses an auto-fit grid whose
        // cell width comes from the thumb_width dimension.
        if (typ == 1) {
            getBinding().recyclerView.setPadding(0, 0, 0, 0);
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            float width = requireContext().getResources().getDimension(com.evdator.ebook.R.dimen.thumb_width);
            getBinding().recyclerView.setLayoutManager(new GridAutofitLayoutManager(getContext(), (int) width));
        }

        getAdapter().setKeyword(keyword);
        getAdapter().sortMode = this.sortMode;

        getAdapter().seriesSort = false;
        getAdapter().selectionMode = false;

        getBinding().recyclerView.setAdapter(getAdapter());
        // The RecyclerView's size does not depend on the adapter's contents.
        getBinding().recyclerView.setHasFixedSize(true);

        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        Intrinsics.checkNotNull(itemAnimator);
        // Turning off change animations avoids cross-fade flicker on item updates.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // 책 목록을 어댑터에 설정합니다.
        getAdapter();
        BookListAdapter adp = getAdapter();
        ReadBookManager.Companion companion = ReadBookManager.Companion;
        adp.setBooks(TypeIntrinsics.asMutableList(ReadBookManager.shelfBooks), displayMode);

        getAdapter().setKeyword(keyword);

        // 정렬 방식에 따라 정렬 적용
        int currentSortMode = this.sortMode;
        // 0 sorts by recent, 1 by title, 2 by author and 3 by date. Any other value falls back to
        // recent.
        if (currentSortMode == 0) {
            getAdapter().sortByRecent();
        } else if (currentSortMode == 1) {
            getAdapter().sortByTitle();
        } else if (currentSortMode == 2) {
            getAdapter().sortByAuthor();
        } else if (currentSortMode == 3) {
            getAdapter().sortByDate();
        } else {
            getAdapter().sortByRecent();
        }

        // 카테고리 이름으로 목록 필터링
        BookListAdapter adp2 = getAdapter();
        // Filters with the comma-joined category names, after sorting.
        new BookListAdapter.BookFilter(adp2).filter(getViewModel().joinCategoryNames());

        // 300ms 뒤 목록 표시 상태를 갱신하고 진행 표시 뷰를 제거
        new Handler(Looper.getMainLooper()).postDelayed(new ProgressViewRunnable(this, 0), 300L);

        // 진행 표시 뷰(progress_2312731 태그) 제거
        requireActivity();
        Activity activity = getActivity();
        if (activity != null) {
            android.view.Window window = activity.getWindow();
            ViewGroup viewGroup = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                int nextIndex = ((IntIterator) iterator).nextInt();
                View child = viewGroup.getChildAt(nextIndex);
                if (child != null) {
                    Object tag = child.getTag();
                    if (Intrinsics.areEqual("progress_2312731", tag)) {
                        viewGroup.removeView(child);
                    }
                }
            }
        }
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();

        getBinding().categoryLayout.setViewModel(getViewModel());
        getBinding().categoryLayout.setOpen(Boolean.FALSE);

        // 위로 버튼(TOP Scroll) 클릭 바인딩
        getBinding().topButton.setOnClickListener(new ClickDispatcher2(this, 6));

        // 누적 스크롤 거리에 따라 위로 버튼 표시
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums the signed dy values since this listener was added. It is not reset when the
            // list is rebuilt.
            public int totalDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                totalDy += dy;
                // 0 is VISIBLE once the sum is over 100 px. Otherwise 8, which is GONE.
                ReadBookListFragment.this.getBinding().topButton.setVisibility(
                        totalDy > 100 ? 0 : 8
                );
            }
        });

        // A second observer on readingViewType, in addition to the one the parent registers.
        getViewModel().readingViewType.observe(getViewLifecycleOwner(), new BoundObserver(this, 3));
    }

    /** The list's adapter, under the name the download-progress callback (CallbackDispatcher kind 13) uses. */
    public final BookListAdapter getBookAdapter() {
        return getAdapter();
    }

    /** The list's display mode (1 vertical list, otherwise grid), as setupList passes it to the adapter. */
    public final int getListType() {
        return displayMode;
    }

    /** The read list has no selection mode of its own: the adapter's current one. */
    public final boolean getSelectMode() {
        return getAdapter().selectionMode;
    }

    /** The list's sort order (0 recent, 1 title, 2 author, 3 date). */
    public final int getSortType() {
        return sortMode;
    }

    @Override
    public void clearViewCache() {
        listViewCache.clear();
    }
}
