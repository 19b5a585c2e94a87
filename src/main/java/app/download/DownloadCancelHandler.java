/*
 * Handles the answer to a delete confirmation for the chosen download. On a true answer it takes
 * the code of the single book or of the series entry, depending on isSingleBookMode. With a
 * non-blank token it then sends the download delete request, whose result goes to callbacks on the
 * main thread. Whatever the answer, it finally removes every tagged progress view from the
 * activity's content view.
 */
package app.download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.callback.DispatchCallback;
import app.dispatch.ErrorDispatcher;
import app.sync.ReadBookManager;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

/**
 * 삭제 확인 결과 처리: 다운로드 삭제 요청 후 진행 표시 View 를 제거함
 */
public final class DownloadCancelHandler extends Lambda implements Function1
{
	@Override
	public Object invoke(Object it)
	{
		if ((Boolean) it)
		{
			// The code is wrapped in a Ref so that the success callback receives the same holder.
			Ref.ObjectRef bookCode = new Ref.ObjectRef<String>();
			
			String bookcode;
			if (fragment.isSingleBookMode)
			{
				bookcode = fragment.singleBook.getBookcode();
			}
			else
			{
				bookcode = fragment.groupBook.getBookcode();
			}

			Intrinsics.checkNotNull(bookcode);
			bookCode.element = bookcode;
			if (!StringsKt.isBlank(bookcode))
			{
				String token = ReadBookManager.Companion.getToken();
				// Without a non-blank token no request is sent; the tagged progress views are
				// removed here instead, if the fragment still has an activity.
				if (token != null && !StringsKt.isBlank(token))
				{
					Observable apiCall = this.fragment.api
					  .GetDelDownload(token, (String) bookCode.element, 1)
					  .observeOn(AndroidSchedulers.mainThread());
					// Both the success and error callbacks get the fragment; the subscription
					// joins its dispose bag, so it is cleared with the rest when the fragment's
					// view is destroyed.
					DisposableKt.addTo((apiCall.subscribe(new DispatchCallback
					  (fragment, bookCode, 7),
						(new ErrorDispatcher(fragment, 10)))),
					  fragment.getDisposeBag());
				}
				else if (fragment.getActivity() != null)
				{
					Activity activity = fragment.getActivity();
					Intrinsics.checkNotNull(activity);
					ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView()
					  .findViewById(android.R.id.content);
					Iterator iterator = RangesKt.until(0, contentView.getChildCount()).iterator();
					while (((IntProgressionIterator) iterator).hasNext())
					{
						View v = contentView.getChildAt(((IntIterator) iterator).nextInt());
						if (v != null && Intrinsics.areEqual("progress_2312731", v.getTag()))
						{
							contentView.removeView(v);
						}
					}
				}
			}
		}
		// 진행 표시 View 제거
		if (fragment.getActivity() != null)
		{
			Activity activity = fragment.getActivity();
			Intrinsics.checkNotNull(activity);
			ViewGroup contentView = (ViewGroup) activity
			  .getWindow().getDecorView()
			  .findViewById(android.R.id.content);
			// Walking from the last child to the first keeps removals from shifting the indices
			// still to be visited, so adjacent tagged views are all removed.
			Iterator iterator = RangesKt.reversed(RangesKt.until(0, contentView.getChildCount())).iterator();
			while (((IntProgressionIterator) iterator).hasNext())
			{
				View v = contentView.getChildAt(((IntIterator) iterator).nextInt());
				if (v != null && Intrinsics.areEqual("progress_2312731", v.getTag()))
				{
					contentView.removeView(v);
				}
			}
		}
		
		
		Unit main_2 = Unit.INSTANCE;
		return main_2;
	}
	
	
	
	public final DownloadBookFragment fragment;
	
	public DownloadCancelHandler(DownloadBookFragment targetFragment)
	{
		super(1);
		fragment = targetFragment;
	}
}
