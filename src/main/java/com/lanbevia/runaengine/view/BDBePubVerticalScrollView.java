/*
 * Stacks one BDBWebView per spine (content file) inside a FrameLayout sized to the whole book, and
 * keeps a single main web view pinned to the visible window by moving its top margin and its inner
 * scroll as this ScrollView scrolls. Spine geometry starts as a uniform one-page-per-spine
 * estimate from setVScrollContentViewSize. setWebViewLocation(Hashtable) refines it, and
 * setSpineHeight fixes it; both turn page counts into pixels by multiplying by pageHeight.
 * MoveToPage, MoveToAnchor and MoveToCfi return false until allSpineLoadFinished sets
 * scrollLoadFinished. They then either post a scroll task to the shared main-looper handler or ask
 * the listener to load the missing spine. A CFI requested before spineHeightsReady is kept in
 * pendingCfi and replayed by setSpineHeight.
 */
package com.lanbevia.runaengine.view;

import app.epub.task.ScrollToCfiOffsetTask;
import app.scroll.tasks.ScrollTask;
import app.scroll.tasks.ScrollToAnchorOffsetTask;
import app.scroll.tasks.ScrollToCfiDelayedTask;
import app.scroll.tasks.ScrollToOffsetFlaggedTask;
import app.scroll.tasks.ScrollToPageOffsetTask;
import app.scroll.tasks.ScrollToWebViewOffsetTask;
import app.scroll.tasks.ScrollYRunnable;
import spine.ScrollToSpineOffsetFlaggedTask;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lanbevia.runaengine.IBDBVerticalScrollViewListener;
import com.lanbevia.runaengine.IBDBWebViewScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 전체 웹뷰의 스크롤을 담당하는 BDBePubVerticalScrollView
 */
@SuppressWarnings("unused")
public class BDBePubVerticalScrollView extends ScrollView
		implements IBDBWebViewScrollListener
{
	static public final String TAG = "BDB_VSCROLL";
	/**
	 * Static, so one switch gates logDebug output for every instance.
	 */
	static public boolean DEBUG;

	/**
	 * Called without null checks by the navigation, load and scroll paths, so it must be set
	 * before any of them run.
	 */
	public IBDBVerticalScrollViewListener listener;
	public FrameLayout scrollContainer;
	/**
	 * Parent of all web views; updateContentLayout sizes it to contentWidth by totalHeight so the
	 * scroll range covers the whole book.
	 */
	public FrameLayout contentView;

	/** 현재 생성된 뷰 목록 리스트 */
	public ArrayList<BDBWebView> webViews = new ArrayList<>();
	/** 현재 메인 뷰고 있는 웹뷰 */
	public BDBWebView mainWebView;

	/** Content 뷰의 전체 높이 */
	public int totalHeight = 0;
	/** Content 전체 Spine의 갯수 */
	public int spineCount = 0;
	/** 각각의 컨텐트 파일들의 높이를 저장하기위한 Hashtable */
	public Hashtable<Integer, Integer> spineHeights = new Hashtable<>();
	/** 각각의 컨텐트 파일들의 위치를 저장하기위한 Hashtable */
	public Hashtable<Integer, Integer> spineOffsets = new Hashtable<>();
	/** 컨텐츠 뷰의 일반적인 뷰의 크기 */
	public int contentWidth = 0;
	/**
	 * Pixel height of one page and the unit for converting page counts to pixels; it must be
	 * non-zero before the page arithmetic runs, since that divides by it.
	 */
	public int pageHeight = 0;
	/** 현재 페이지 및 전체 페이지 */
	public int currentPage = 0;
	/**
	 * Set in allSpineLoadFinished as the ceiling of totalHeight / pageHeight.
	 */
	public int totalPages = 0;
	/** 페이지 로딩 상태값 */
	public boolean scrollLoadFinished = false;
	/** 컨텐트 전체 크기의 준비 완료 여부 */
	public boolean spineHeightsReady = false;
	/** 컨텐트 크기가 준비되기 전에 요청되어 대기중인 cfi */
	public String pendingCfi = null;
	/**
	 * Bound to the main looper, so posted scroll tasks run on the UI thread after the current
	 * message finishes.
	 */
	public final Handler handler;
	/** 마지막 스크롤 기록 */
	public int lastScrollY = 0;
	/** 현재 주 웹뷰의 스크롤 위치 */
	public int mainScrollOffset = 0;

	/**
	 * Takes a 1-based page index and returns true once the request is accepted, even when the
	 * listener still has to load the spine; e.g. page 3 with pageHeight 1000 gives targetY 2000.
	 */
	public boolean MoveToPage(int pageIndex)
	{
		if(!scrollLoadFinished) return false;
		if(0 >= pageIndex || totalPages < pageIndex) return false;
		logDebug("moveToPage page: " + pageIndex);

		// Stops any running fling so it cannot carry the view away from the target.
		fling(0);
		int targetY = (pageIndex -1) * pageHeight;
		int targetSpine = -1;

		// 페이지가 로딩된 componet가 있는지 체크한다.
		if(spineHeightsReady) {
			// The search stops at the first spine without stored geometry; targetSpine stays -1
			// when heights are not ready or no range contains targetY.
			for(int i = 0; i < spineCount; i++) {
				Integer sOffset = spineOffsets.get(i);
				Integer sHeight = spineHeights.get(i);

				if(sOffset == null || sHeight == null) { // 높이가 계산된 스파인 범위에서 벗어나므로 종료한다.
					break;
				}
				// Ranges are half-open: offset 2000 with height 3000 covers y 2000 to 4999.
				if(targetY >= sOffset && targetY < sOffset + sHeight) { // 타겟 위치에 해당하는 스파인을 찾았다.
					targetSpine = i;
					break;
				}
			}
		}
		BDBWebView targetWebView = findWebViewBySpine(targetSpine);

		// 해당 웹뷰가 없는 경우 리스너에 페이지 로딩을 요청한다.
		if(targetWebView == null) {
			// No loaded web view shows that spine, so the listener is asked to load the page
			// around the current main view.
			listener.bdbVScrollLoadWebViewPage(mainWebView, pageIndex);
		}
		else {
			setMainWebView(targetWebView);
			// The task gets the absolute pixel target, not the page index.
			handler.postDelayed(new ScrollToPageOffsetTask(this, targetY), 100);
		}
		return true;
	}
	/**
	 * Runs its positioning only once. Each call returns early until every web view has a spine and
	 * has finished loading; it then places each view by its top margin.
	 */
	public void allSpineLoadFinished() {
		// 모든 페이지가 로드되었을 때 웹뷰들의 위치를 다시 지정한다.
		if(scrollLoadFinished) return;

		for(BDBWebView wv : webViews) {
			if(wv.currentSpine == -1 || wv.bLoadFinished == false) {
				return;
			}
		}
		logDebug("모든 웹뷰가 로드 되었을때 웹뷰들의 위치를 다시 지정한다.");
		fling(0);
		for(BDBWebView wv : webViews) {
			int defMargin = 0;
			int childSpineId = wv.currentSpine;
			if(spineOffsets.get(childSpineId) != null) defMargin = spineOffsets.get(childSpineId);
			int pMargin = defMargin;

			if(wv != mainWebView) { // 메인 웹뷰가 아닌 경우 해당 웹뷰의 spine와 mainwebview의 spine가 대소 비교하여 페이지 이동을 시킨다.
				if(wv.currentSpine < mainWebView.currentSpine) {
					// Spines before the main one show their last page, aligned to the end of the
					// spine; offset 0, height 5000 and pageHeight 1000 give margin 4000.
					wv.moveToLastPage();
					pMargin += spineHeights.get(childSpineId) - pageHeight;
				}
				else {
					wv.moveToFirstPage();
				}
			}
			else {
				// The main view sits at its own current page; e.g. spine offset 3000 with
				// currentPage 2 gives margin 4000, and currentPage becomes (4000 + 1000) / 1000 =
				// 5.
				pMargin += (wv.currentPage - 1) * pageHeight;
				logDebug("전체 페이지를 업데이트한다 y: " + pMargin);
				// Ceiling division: totalHeight 10500 with pageHeight 1000 gives 11 pages.
				totalPages = totalHeight / pageHeight;
				if((totalHeight % pageHeight)> 0) totalPages++;

				currentPage = (pMargin + pageHeight)/ pageHeight;
				logDebug("ScrollView의 모든 계산완료 currentPage: " + currentPage + " totalPage: " + totalPages);
				listener.bdbOnScrollCalcEnd(currentPage, totalPages);
				handler.post(new ScrollToOffsetFlaggedTask(this, pMargin, 1));
			}
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) wv.getLayoutParams();
			param.setMargins(0, pMargin, 0, 0);
			wv.setLayoutParams(param);
			wv.setVisibility(View.VISIBLE);
		}
		// Set after the loop so later calls return at the first check.
		scrollLoadFinished = true;
	}
	/**
	 * Input tables hold page counts per spine index and are scaled to pixels. Runs only once per
	 * load until resetPageData clears spineHeightsReady, and is skipped after scrolling has
	 * finished loading.
	 */
	public void setSpineHeight(Hashtable<Integer, Integer> hSpineHeights, Hashtable<Integer, Integer> hSpineOffsets)
	{
		// 이미 정보가 설정된 경우 또는 스크롤 로딩이 끝난 경우 처리하지 않음
		if(spineHeightsReady) return;
		if(scrollLoadFinished) return;

		logDebug("파일들의 컨텐츠 높이를 저장");
		fling(0); // 스크롤 정지
		spineHeights.clear();
		// 각 파일의 높이를 저장
		for (Map.Entry<Integer, Integer> entry : hSpineHeights.entrySet())
		{
			// e.g. 5 pages times pageHeight 1000 stores 5000.
			int height = entry.getValue() * pageHeight;
			spineHeights.put(entry.getKey(), height);
		}

		spineOffsets.clear();
		// 각 파일들의 위치를 저장
		for (Map.Entry<Integer, Integer> entry : hSpineOffsets.entrySet())
		{
			int height = entry.getValue() * pageHeight;
			spineOffsets.put(entry.getKey(), height);
		}

		// 마지막 ID에 대한 offset 와 height을 이용해서 전체 크기 결정.
		int lastID = spineCount - 1;
		// If the last spine has no entry, totalHeight keeps its earlier value.
		if(spineHeights.get(lastID) != null && spineOffsets.get(lastID) != null) {
			int lastFileHeight = spineHeights.get(lastID);
			int lastFileYPos = spineOffsets.get(lastID);
			totalHeight = lastFileYPos + lastFileHeight;
		}
		logDebug("setSpineHeight - totalHeight: " + totalHeight + " contentHeight: " + pageHeight + " %: " + (totalHeight % pageHeight));

		updateContentLayout();
		spineHeightsReady = true;

		if (pendingCfi != null)
		{
			// mainWebView must be set here; PAGE is the page within the spine and TOP the pixel
			// position relative to the spine.
			HashMap<String, Integer> pageMap = mainWebView.getPageNumberWithOffsetByCFI(pendingCfi);
			Integer pageNumber = pageMap.get("PAGE");
			Integer topValue = pageMap.get("TOP");

			if (pageNumber != null && topValue != null)
			{
				mainWebView.onMoveToCFI(pageNumber);

				// TOP is relative to the spine, so the spine's absolute offset is added to get the
				// scroll target.
				int targetTop = topValue + spineOffsets.get(mainWebView.currentSpine);
				handler.postDelayed(new ScrollToCfiOffsetTask(this, targetTop), 100);
				pendingCfi = null;

				// Readiness is reported only when both values resolve; otherwise pendingCfi stays
				// stored.
				listener.onScrollReady(true);
			}
		}
	}
	/**
	 * Nudges the scroll 50 pixels from lastScrollY; forward moves up. It does nothing when the
	 * result would leave the interior of the current spine: with offset 1000, height 4000 and
	 * pageHeight 1000, only targets strictly between 1000 and 4000 are applied.
	 */
	public void MovePickerScroll(boolean bForward)
	{
		logDebug("이동 방향 " + bForward);

		int currentSpineId = mainWebView.currentSpine;
		Integer spineOffset = spineOffsets.get(currentSpineId);
		Integer spineHeight = spineHeights.get(currentSpineId);

		if (spineOffset == null || spineHeight == null) return;

		int targetY = lastScrollY;
		if (bForward) targetY -= 50;
		else		  targetY += 50;

		if (targetY <= spineOffset) return;
		if (targetY >= (spineOffset + spineHeight - pageHeight)) return;

		setScrollY(targetY);
	}
	/**
	 * Puts the cell's position at mid-page, but never above the spine start; cellHeight 300 with
	 * pageHeight 1000 gives -200, so the target is clamped to sOffset.
	 */
	public void MoveTTSScroll(int spine, Integer cellHeight)
	{
		if(cellHeight == null) return;
		Integer sOffset = spineOffsets.get(spine);
		if(sOffset == null) return;
		logDebug("TTS 셀렉션 위치로 스크롤 이동 - y: " + cellHeight + " spine: " + spine);

		int offsetY = cellHeight - (pageHeight / 2);
		int targetY = sOffset + offsetY;
		if(targetY < sOffset) targetY = sOffset;
		handler.post(new ScrollYRunnable(this, targetY));
	}
	/**
	 * Returns false until loading has finished, otherwise true. A loaded spine is scrolled
	 * directly; otherwise the listener loads it with the anchor.
	 */
	public boolean MoveToAnchor(int spine, String anchor) {
		if(!scrollLoadFinished) return false;
		logDebug("moveToAnchor spine: " + spine + " anchor: " + anchor);
		fling(0);
		BDBWebView targetWebView = findWebViewBySpine(spine);

		if(targetWebView == null) {
			listener.bdbVScrollLoadWebViewAnchor(mainWebView, spine, anchor);
		}
		else {
			setMainWebView(targetWebView);
			targetWebView.moveToAnchor(anchor);
			// moveToAnchor has updated currentPage, which is turned into a pixel offset inside the
			// spine; spineOffsets must hold the spine, since the value is unboxed.
			int offsetY = (targetWebView.currentPage - 1) * pageHeight;
			int targetY = offsetY + spineOffsets.get(spine);
			handler.post(new ScrollToAnchorOffsetTask(this, targetY));
		}
		return true;
	}
	/**
	 * Same flow as MoveToAnchor, but the CFI positioning is left to scrollToCfi, which may defer
	 * it.
	 */
	public boolean MoveToCfi(int spine, String cfi)
	{
		if (!scrollLoadFinished) return false;
		logDebug("moveToCfi spine: " + spine + "cfi: " + cfi);
		fling(0);

		BDBWebView targetWebView = findWebViewBySpine(spine);

		if (targetWebView == null)
			listener.bdbVScrollLoadWebViewCfi(mainWebView, spine, cfi);
		else
		{
			setMainWebView(targetWebView);
			scrollToCfi(cfi);
		}
		return true;
	}
	public boolean MoveToNextPage() {
		if(!scrollLoadFinished) return false;
		// Refuses to go past totalPages; MoveToPage checks the range again.
		if(totalPages < currentPage + 1) return false; // 마지막 페이지

		int nextPage = currentPage + 1;
		return MoveToPage(nextPage);
	}
	public boolean MoveToPrevPage() {
		if(!scrollLoadFinished) return false;
		if(currentPage - 1 < 1) return false; // 첫번째 페이지

		int prevPage = currentPage - 1;
		return MoveToPage(prevPage);
	}
	/**
	 * Any scrolling a web view does on its own is forced back to mainScrollOffset, so only
	 * onScrollChanged moves content; non-main views are ignored.
	 */
	@Override
	public void OnScrolled(BDBWebView wv, int scrolledY) {
		if(wv != mainWebView) return;
		// 뷰가 스크롤 되어서는 안됨.
		if(scrolledY != mainScrollOffset) wv.scrollTo(0, mainScrollOffset);
	}
	/**
	 * Linear scan returning the first web view showing the spine, or null.
	 */
	public final BDBWebView findWebViewBySpine(int spineID)
	{
		for(BDBWebView wv : webViews) {
			if(wv.currentSpine == spineID) return wv;
		}
		return null;
	}
	{
		// Instance initializer: runs after super(context) and before the constructor body, so
		// getContext() is already valid here.
		handler = new Handler(getContext().getMainLooper());

		setOverScrollMode(View.OVER_SCROLL_NEVER); // 바운스 효과 방지
		setVerticalScrollBarEnabled(false);

		scrollContainer = new FrameLayout(getContext()); // 스크롤 컨테너
		// Hierarchy is ScrollView, then scrollContainer (wrap content), then contentView.
		this.addView(scrollContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		contentView = new FrameLayout(getContext()); // 컨텐츠 뷰
		scrollContainer.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
	public void addWebView(BDBWebView wv) {
		logDebug("스크롤 뷰에 웹뷰를 올린다. --- " + wv);
		webViews.add(wv);
		contentView.addView(wv);
		// Registering as scroll listener routes this view's scrolls into OnScrolled.
		wv.setScrollListener(this);
	}
	public BDBePubVerticalScrollView(Context context, IBDBVerticalScrollViewListener listener)
	{
		super(context);
		this.listener = listener;
	}
	public final void logDebug(String str) { if(DEBUG) Log.d(TAG, "## [" + this.getClass().getSimpleName() + "] ## " + str); }
	/**
	 * Before spine heights are ready it only stores the CFI and reports not-ready. After that it
	 * scrolls to the target at once and again after 100 ms.
	 */
	public final void scrollToCfi(String cfi)
	{
		if (!spineHeightsReady)
		{
			pendingCfi = cfi;
			listener.onScrollReady(false);
			return;
		}

		mainWebView.moveToCFI(cfi);

		int targetY = (mainWebView.currentPage - 1) * pageHeight;
		int targetTop = targetY + spineOffsets.get(mainWebView.currentSpine);

		handler.post(new ScrollTask(this, targetTop, 0));
		handler.postDelayed(new ScrollToCfiDelayedTask(this, targetTop), 100);
	}
	/**
	 * Same lookup as findWebViewBySpine, reduced to a boolean.
	 */
	public boolean checkSpineId(int spineID) {
		for(BDBWebView wv : webViews) {
			if(wv.currentSpine == spineID) return true;
		}
		return false;
	}
	@Override
	public void moveCfi(String cfi) { scrollToCfi(cfi); }
	/**
	 * Three cases, e.g. spine_y 2000, spine_h 5000, pageHeight 1000. Below 2000 the main view is
	 * pinned to the spine top and the previous spine becomes main. Above 6000 it is pinned with
	 * margin 6000 and inner scroll 4000, and the next spine becomes main only past 7000. Between
	 * them the margin follows y and the inner scroll is y - 2000.
	 */
	@Override
	public void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);

		// 스크롤 준비가 되지 않은경우 또는 스크롤 위치가 동일한 경우 처리 하지 않음
		if (!spineHeightsReady) return;
		// Skips repeat callbacks for the same y.
		if (lastScrollY == y) return;
		lastScrollY = y;
		if(webViews.isEmpty()) return;

		// Assumes mainWebView is set whenever any web view exists.
		int cur_spine = mainWebView.currentSpine;
		Integer spine_h = spineHeights.get(cur_spine);
		Integer spine_y = spineOffsets.get(cur_spine);

		if(spine_h == null || spine_y == null) return;
		if(y < spine_y) {
			mainScrollOffset = 0;
			mainWebView.scrollTo(0, 0);
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
			param.setMargins(0, spine_y, 0, 0);
			mainWebView.setLayoutParams(param);
			if(cur_spine > 0) {
				cur_spine--;
				// If the previous spine has no loaded view, the lookup returns null,
				// setMainWebView ignores it and the main view stays unchanged.
				setMainWebView(findWebViewBySpine(cur_spine));
			}
		}
		else if(y > spine_y + spine_h - pageHeight) {
			mainScrollOffset = spine_h - pageHeight;
			mainWebView.scrollTo(0, spine_h - pageHeight);
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
			param.setMargins(0, spine_y + spine_h - pageHeight, 0, 0);
			mainWebView.setLayoutParams(param);
			if(y > spine_y + spine_h && cur_spine < spineCount - 1) {
				cur_spine++;
				setMainWebView(findWebViewBySpine(cur_spine));
			}
		}
		else {
			mainScrollOffset = y - spine_y;
			mainWebView.scrollTo(0, y - spine_y);
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mainWebView.getLayoutParams();
			param.setMargins(0, y, 0, 0);
			mainWebView.setLayoutParams(param);
		}
		// Page numbers are reported only after allSpineLoadFinished has run.
		if(scrollLoadFinished) updateCurrentPosition(y);
	}
	/**
	 * Returns to the state before loading, detaching and dropping every web view; pageHeight
	 * becomes 0, so setVScrollContentViewSize must run before any page arithmetic.
	 */
	public void resetPageData()
	{
		logDebug("페이지 데이터 리셋");
		fling(0);

		spineHeights.clear();
		spineOffsets.clear();
		currentPage = 0;
		totalPages = 0;
		scrollLoadFinished = false;
		spineHeightsReady = false;  // 재로딩시 다시 false
		lastScrollY = 0;
		mainScrollOffset = 0;
		for(BDBWebView wv : webViews) {
			wv.setVisibility(View.INVISIBLE);
			wv.removeScrollListener();
			contentView.removeView(wv);
		}
		webViews.clear();
		scrollTo(0, 0);
		contentWidth = 0;
		pageHeight = 0;
	}
	/**
	 * Null is ignored. Reselecting the current main view only makes it visible again, without
	 * notifying the listener.
	 */
	public void setMainWebView(BDBWebView mWebView) {
		if(mWebView == null) return;
		logDebug("메인 뷰 지정 --- spine: " + mWebView.currentSpine);
		// 이미 메인 뷰인 경우는 다시 하지 않는다.
		if(mWebView == mainWebView) {
			mainWebView.setVisibility(View.VISIBLE);
			return;
		}
		if(mainWebView != null) {
			mainWebView = null;
		}
		mainWebView = mWebView;
		mainWebView.setVisibility(View.VISIBLE);
		listener.bdbVScrollMainWebView(mainWebView);

		// 스파인이 지정된 경우 추가 로딩이 필요한지 리스너에 확인한다.
		if (mWebView.currentSpine != -1) {
			logDebug("checkNeedLoad spine: " + mWebView.currentSpine);
			listener.checkNeedLoadWebView(mWebView);
		}
	}
	/**
	 * Uniform first estimate with one page per spine: 3 files of height 1000 give offsets 0, 1000
	 * and 2000 and a totalHeight of 3000.
	 */
	public void setVScrollContentViewSize(int fileCount, int width, int height) {
		logDebug("처음 뷰 로딩 시 콘텐츠의 일반적인 전체 크기를 지정 - 콘텐츠 파일의 전체 개수 : " + fileCount + ", width : " + width + ", height : " + height);
		contentWidth = width; // 전체 컨텐츠 뷰의 사이즈를 동일하게 본다.
		pageHeight = height;
		spineCount = fileCount;
		totalHeight = 0;
		spineHeights.clear();
		spineOffsets.clear();

		// 각 파일의 높이와 위치를 동일하게 사용
		for(int i = 0; i < fileCount; i++) {
			spineHeights.put(i, height);
			spineOffsets.put(i, totalHeight);
			totalHeight += height;
		}
		updateContentLayout();
	}
	public void setWebViewLocation(BDBWebView changedWebView, int spineID) {
		logDebug("파일 로드 완료 시 웹뷰의 위치를 잡아준다");
		{
			// spineOffsets must already hold spineID, since the value is unboxed without a null
			// check.
			int defMargin = spineOffsets.get(spineID);
			int pMargin = defMargin;
			if(changedWebView != mainWebView) { // 해당 spine의 높이를 기준으로 웹뷰가 메인 웹뷰와 비교한다.
				if(spineID < mainWebView.currentSpine) {
					// 메인 뷰보다 앞선 spine인 경우 마지막 페이지로 이동한다.
					changedWebView.moveToLastPage();
					pMargin += spineHeights.get(spineID) - pageHeight;

				}
				else {
					// 메인 뷰 이후의 spine는 처음 페이지로 이동한다.
					changedWebView.moveToFirstPage();
				}
			}
			else {
				pMargin += (changedWebView.currentPage - 1) * pageHeight;
				// Only the main view triggers a scroll, to its current page inside the spine.
				handler.post(new ScrollToWebViewOffsetTask(this, pMargin));
			}
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) changedWebView.getLayoutParams();
			param.setMargins(0, pMargin, 0, 0);
			changedWebView.setLayoutParams(param);
			changedWebView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * The table's values are page heights, stored as pixel heights. Offsets are then rebuilt
	 * cumulatively, so every index from 0 to spineCount - 1 must have a height after the merge.
	 */
	public void setWebViewLocation(Hashtable<Integer, Integer> hSpineOffsets) {
		// 파라메터는 유지 중인 컨텐츠의 높이 정보를 가지고 있기 때문에  pageHeight을 곱해서 사이즈를 재조정 한다.
		logDebug("현재까지 계산된 파일높이들로 미리 웹뷰들의 위치를 잡는다");
		for (Map.Entry<Integer, Integer> entry : hSpineOffsets.entrySet()) {

			int height = entry.getValue() * pageHeight;
			spineHeights.put(entry.getKey(), height);
		}
		// 각 파일의 위치를 다시 재조정한다.
		totalHeight = 0;
		for(int i = 0; i < spineCount; i++) {
			spineOffsets.put(i, totalHeight);
			// Heights 2000 and 3000 give offsets 0 and 2000 and a totalHeight of 5000.
			totalHeight += spineHeights.get(i);
		}
		updateContentLayout();
		// 로드가 끝난 웹뷰들의 위치를 다시 잡는다.
		for(BDBWebView wv : webViews) {
			int childSpineId = wv.currentSpine;
			// Views with no spine or an unfinished load are skipped and keep their old position.
			if(childSpineId == -1 || wv.bLoadFinished == false) continue;

			int defMargin = 0;
			if(spineOffsets.get(childSpineId) != null) defMargin = spineOffsets.get(childSpineId);
			int pMargin = defMargin;
			if(wv != mainWebView) { // 해당 spine의 높이를 기준으로 웹뷰가 메인 웹뷰와 비교한다.
				if(wv.currentSpine < mainWebView.currentSpine) {
					// 메인 뷰보다 앞선 spine인 경우 마지막 페이지로 이동한다.
					wv.moveToLastPage();
					pMargin += spineHeights.get(childSpineId) - pageHeight;
				}
				else {
					// 메인 뷰 이후의 spine는 처음 페이지로 이동한다.
					wv.moveToFirstPage();
				}
			}
			else {
				pMargin += (wv.currentPage - 1) * pageHeight;
				handler.post(new ScrollToSpineOffsetFlaggedTask(this, pMargin, 1));
			}
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) wv.getLayoutParams();
			param.setMargins(0, pMargin, 0, 0);
			wv.setLayoutParams(param);
			wv.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * The page is 1-based, y / pageHeight + 1: y 2500 with pageHeight 1000 gives page 3. The
	 * listener is called only when the page changes.
	 */
	public void updateCurrentPosition(int yPos)
	{
		int newPage = (yPos + pageHeight) / pageHeight;

		if (currentPage != newPage)
		{
			currentPage = newPage;
			listener.bdbOnPageChanged(newPage);
		}
	}
	/**
	 * Resizes contentView to the current geometry so the ScrollView's range matches totalHeight;
	 * call it after spine heights change.
	 */
	public final void updateContentLayout()
	{
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		params.width = contentWidth;
		params.height = totalHeight;
		contentView.setLayoutParams(params);
	}
	public FrameLayout getContent() { return contentView; }
	public boolean isScrollLoadFinished() { return scrollLoadFinished; }
}
