package app.download;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e0_2;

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

import ui.util.DisposableUtils;

/**
 * 다운로드 도서관리 도서목록 Fragment (목록형 / 표지형)
 */

public final class DownloadBookListFragment extends DownloadBookFragment {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Kept apart from the base class viewCache. N() clears it after the base teardown, and
	 * _$_clearFindViewByIdCache here clears only this map.
	 */
	public Map<Integer, View> viewCache8= new LinkedHashMap<Integer, View>(); @Override public void N() {super.N();viewCache8.clear();}

	public DownloadBookListFragment()
	{
		super();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The progress subscription joins the dispose bag, so it ends when N() disposes the bag.
		DisposableUtils.addTo((BookDownloadQueue.progressRelay)
				.n(1l)
				.l(zb.a_2.a())
				.g(ApiRequestFunction.PROGRESS_FILTER)
	.p(new ActionDispatcher(this, 14), ApiMapper2.ERROR_HANDLER, ec.a_2.a, ec.a_2.b), getDisposeBag());
	}
	

	@Override
	public void applyViewMode(int mode)
	{
		// R() hides the list while paused, so every rebuild has to make it visible again.
		getBinding().recyclerView.setVisibility(View.VISIBLE); // default visible

		// Mode 1 gives a padded-free vertical list. Any other value gives a grid whose column
		// width comes from thumb_width.
		if (mode == 1)
		{
			getBinding().recyclerView.setPadding(0, 0, 0, 0);
			getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(n()));
		}
		else
		{
			float width = e0().getResources().getDimension(R.dimen.thumb_width);
			getBinding().recyclerView.setLayoutManager(new GridAutofitLayoutManager(n(), (int) width));
		}
		
		
		// File type and sort mode go into the adapter before it is attached.
		getAdapter().setFileType(searchQuery);
		getAdapter().sortType = adapterMode;
		
		getBinding().recyclerView.setAdapter(getAdapter());
		getBinding().recyclerView.setHasFixedSize(true);
		
		RecyclerView.ItemAnimator animator = getBinding().recyclerView.getItemAnimator();
		Objects.requireNonNull(animator);
		if (animator instanceof e0_2)
		{
			((e0_2) animator).g = false;
		}
		
		/*
			step1. 기 등록되었던 프로그레스바 삭제처리
		*/
		ViewGroup contentView = (ViewGroup) c0().getWindow().getDecorView().findViewById(android.R.id.content);
		// The tag string must match the one DownloadCancelHandler removes, or leftover progress
		// views stay on screen.
		Iterator iterator = androidx.appcompat.widget.a_2.b(contentView, 0);
		while (((qd.b_2) iterator).h) {
			View v = contentView.getChildAt(((dd.n) iterator).a());
			if (v != null && r5.c_2.c("progress_2312731", v.getTag())) {
				contentView.removeView(v);
			}
		}
		
		// setData takes the sortType field (default 2), while the sort method below follows
		// adapterMode.
		getAdapter().setData(md.o_2.b(ReadBookManager.downloadedBooks), sortType); // 다운된 책만 받음
		// The file type is applied again after the data is replaced.
		getAdapter().setFileType(searchQuery);
		
		// Only 1, 2 and 3 have their own sort. Zero and any other value use the default sort.
		int adapterSort = getAdapter().sortType;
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
				
				// The total grows on downward scrolls and shrinks on upward ones. For example, 80
				// + 30 = 110 shows the button, and a further -20 gives 90, which hides it.
				totalDy = totalDy + dy;
				
				if (totalDy > 100) {
					getBinding().scrollTopButton.setVisibility(View.VISIBLE);
				}
				else {
					getBinding().scrollTopButton.setVisibility(View.GONE);
				}
			}
		});
		
		getViewModel().viewModeData.e(B(),
			new HomeObserver(this, 2));
	}
	
	
	@Override
	public void _$_clearFindViewByIdCache() {
		viewCache8.clear();
	}
}
