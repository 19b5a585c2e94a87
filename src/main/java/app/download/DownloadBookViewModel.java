/*
 * Holds the download list's shared display state: view mode, sort type and file type, as LiveData
 * seeded from Prefs with defaults 2, 0 and an empty string. The constructor reads the starting
 * view mode, fixes the filter and sort fields, and subscribes to the download queue's state relay
 * on the io scheduler. Annotation changes are forwarded as a data-changed event on
 * dataChangedSubject.
 */
package app.download;

import androidx.lifecycle.MutableLiveData;

import app.callback.ActionDispatcher;
import app.data.Prefs;
import app.dispatch.BookDownloadQueue;
import app.filter.ViewType;
import app.notes.DataChangeEvents;
import event.EventType;
import app.shelf.BookShelfFragment;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

/**
 * 다운로드 도서관리 공통 상태 (보기방식, 정렬, 파일종류)
 */

public abstract class DownloadBookViewModel extends BookShelfFragment
{
	/**
	 * live view data
	 */
	public MutableLiveData<Integer> viewModeData =
	  new MutableLiveData<>(Prefs.INSTANCE.getInt("KEY_DOWNLOAD_VIEW_MODE", 2));
	
	public MutableLiveData<Integer> sortTypeData = new MutableLiveData<>(Prefs.INSTANCE.getInt("KEY_DOWNLOAD_SORT_TYPE", 0));
	public MutableLiveData<String> fileTypeData = new MutableLiveData<>(Prefs.INSTANCE.getString("KEY_DOWNLOAD_FILE_TYPE", ""));

	/**
	 * The view mode the list was built with (see getViewMode).
	 */
	public int viewMode;

	/**
	 * The chosen view mode (viewModeData), 2 when none is set.
	 */
	public final int getViewMode()
	{
		Integer mode = viewModeData.getValue();
		return mode != null ? mode : 2;
	}
	
	
	@Override
	public void onAnnotationChanged(EventType entry)
	{
		dataChangedSubject.onNext(DataChangeEvents.dataChanged);
	}
	
	
	public DownloadBookViewModel()
	{
		super();

		// Field initializers run after super() but before this body, so viewModeData already holds
		// the stored Prefs value here.
		this.viewMode = getViewMode();
		filter.viewType = ViewType.NORMAL;
		filter.readingType = 1;
		sort.sortType = 4;
		

		{
			DisposableKt.addTo(BookDownloadQueue.stateRelay
			.observeOn(Schedulers.io())
			.subscribe(new ActionDispatcher(this, 12)), disposables);
		}
	}
}
