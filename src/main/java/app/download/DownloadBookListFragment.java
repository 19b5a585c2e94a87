/*
 * Shows the downloaded books as a list or as a grid of covers. The base class calls applyViewMode
 * on resume, on rotation and on restore. Each call picks the layout manager, reattaches the
 * adapter and removes tagged progress views from the activity. It then reloads
 * ReadBookManager.downloadedBooks, sorts by the adapter's mode and posts a delayed task. Download
 * progress arrives through a subscription made in onViewCreated, and a scroll-to-top button
 * appears once the list has been scrolled far enough.
 */
package app.download;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.bookshelf.list.BookListAdapter;
import app.click.DispatchClickListener;
import app.data.ApiMapper2;
import app.data.ApiRequestFunction;
import app.dispatch.ActionDispatcher;
import app.dispatch.BookDownloadQueue;
import app.epub.task.DelayedFragmentTask;
import app.sync.ReadBookManager;

import taldatro.HomeObserver;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.home.GridAutofitLayoutManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 다운로드 도서관리 도서목록 Fragment (목록형 / 표지형)
 */

public final class DownloadBookListFragment extends DownloadBookFragment {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Kept apart from the base class viewCache. onDestroyView() clears it after the base teardown, and
	 * _$_clearFindViewByIdCache here clears only this map.
	 */
	public Map<Integer, View> viewCache8= new LinkedHashMap<Integer, View>(); @Override public void onDestroyView() {super.onDestroyView();viewCache8.clear();}

	public DownloadBookListFragment()
	{
		super();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// The base class sets up the listeners and observers first; this only adds the download
		// progress subscription, which skips the relay's first item and runs
		// ApiRequestFunction.DOWNLOAD_FILTER on the main thread before the handler sees an item.
		super.onViewCreated(view, savedInstanceState);

		// The progress subscription joins the dispose bag, so it ends when onDestroyView() disposes the bag.
		DisposableKt.addTo((BookDownloadQueue.progressRelay)
				.skip(1l)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(ApiRequestFunction.DOWNLOAD_FILTER)
	.subscribe(new ActionDispatcher(this, 14), ApiMapper2.ERROR_HANDLER), getDisposeBag());
	}
	

	@Override
	public void applyViewMode(int mode)
	{
		// onPause() hides the list while paused, so every rebuild has to make it visible again.
		getBinding().recyclerView.setVisibility(View.VISIBLE); // default visible

		// Mode 1 is the list form with no padding; any other value, including the default 2, gets
		// a grid whose column width comes from the thumb_width dimension.
		if (mode == 1)
		{
			getBinding().recyclerView.setPadding(0, 0, 0, 0);
			getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		}
		else
		{
			float width = requireContext().getResources().getDimension(R.dimen.thumb_width);
			getBinding().recyclerView.setLayoutManager(new GridAutofitLayoutManager(getContext(), (int) width));
		}
		
		
		getAdapter().setFileType(searchQuery);
		getAdapter().sortMode = adapterMode;
		
		getBinding().recyclerView.setAdapter(getAdapter());
		getBinding().recyclerView.setHasFixedSize(true);
		
		RecyclerView.ItemAnimator animator = getBinding().recyclerView.getItemAnimator();
		Objects.requireNonNull(animator);
		if (animator instanceof SimpleItemAnimator)
		{
			((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
		}
		
		/*
			step1. 기 등록되었던 프로그레스바 삭제처리
		*/
		ViewGroup contentView = (ViewGroup) requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
		// Iterating from the last child down to 0 means a removal never shifts the index of a
		// child not yet visited.
		Iterator iterator = RangesKt.downTo(contentView.getChildCount() - 1, 0).iterator();
		while (((IntProgressionIterator) iterator).hasNext()) {
			View v = contentView.getChildAt(((IntIterator) iterator).nextInt());
			if (v != null && Intrinsics.areEqual("progress_2312731", v.getTag())) {
				contentView.removeView(v);
			}
		}
		
		// The adapter is refilled with only the downloaded books, ordered by sortType (2 unless
		// changed).
		getAdapter().setData(TypeIntrinsics.asMutableList(ReadBookManager.downloadedBooks), sortType); // 다운된 책만 받음
		getAdapter().setFileType(searchQuery);
		
		int adapterSort = getAdapter().sortMode;
		// Sort modes 1 to 3 have their own orderings; 0 and every other value fall back to the
		// default sort.
		if (adapterSort != 0)
		{
			if (adapterSort == 1)
			{
				getAdapter().sortForType1();
			}
			else if (adapterSort == 2)
			{
				getAdapter().sortForType2();
			}
			else if (adapterSort == 3)
			{
				getAdapter().sortForType3();
			}
			else
			{
				getAdapter().sortForDefault();
			}
		}
		else
		{
			getAdapter().sortForDefault();
		}
		
		new BookListAdapter.BookFilter(getAdapter()).filter("");
		
		(new Handler())
		.postDelayed(new DelayedFragmentTask(this, 1), (long) (300));
	}
	
	
	@Override
	public void setupListeners()
	{
		super.setupListeners();
		
		getBinding().scrollTopButton.setOnClickListener(new DispatchClickListener(this, 5));
		
		getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			public int totalDy; // dy 가 전달인자로 넘어왔을 때에는 이전 Scroll 정보대비 현재 위치값을 전달해주기 때문
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				
				// totalDy sums every dy since the listener was added: scrolling down 60 then 50
				// gives 110 and shows the button, and scrolling back up 20 gives 90 and hides it.
				totalDy = totalDy + dy;
				
				if (totalDy > 100) {
					getBinding().scrollTopButton.setVisibility(View.VISIBLE);
				}
				else {
					getBinding().scrollTopButton.setVisibility(View.GONE);
				}
			}
		});
		
		// viewModeData changes reach HomeObserver, registered against the view lifecycle so it
		// stops with the view.
		getViewModel().viewModeData.observe(getViewLifecycleOwner(),
			new HomeObserver(this, 2));
	}
	
	
	@Override
	public void _$_clearFindViewByIdCache() {
		viewCache8.clear();
	}
}
