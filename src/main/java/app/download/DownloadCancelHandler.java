package app.download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.callback.DispatchCallback;
import app.dispatch.ErrorDispatcher;
import app.sync.ReadBookManager;

import java.util.Iterator;

import ld.l_2;

import ui.util.DisposableUtils;

import yb.j_2;

/**
 * 삭제 확인 결과 처리: 다운로드 삭제 요청 후 진행 표시 View 를 제거함
 */
public final class DownloadCancelHandler extends md.i_2 implements l_2
{
	@Override
	public Object invoke(Object it)
	{
		// Only a true result requests deletion. A null argument throws on unboxing.
		if ((Boolean) it)
		{
			md.l_2 bookCode = new md.l_2<String>();
			
			String bookcode;
			// The book code comes from singleBook or groupBook, depending on isSingleBookMode.
			if (fragment.isSingleBookMode)
			{
				bookcode = fragment.singleBook.getBookcode();
			}
			else
			{
				bookcode = fragment.groupBook.getBookcode();
			}

			r5.c_2.f(bookcode);
			bookCode.f = bookcode;
			if (!td.h_2.u(bookcode))
			{
				String token = ReadBookManager.Companion.getToken();
				// With a token, DispatchCallback handles the deletion result. Without one, tagged
				// views are removed here and the pass below finds none.
				if (token != null && !td.h_2.u(token))
				{
					j_2 apiCall = this.fragment.api
					  .GetDelDownload(token, (String) bookCode.f, 1)
					  .l(zb.a_2.a());
					DisposableUtils.addTo((apiCall.p(new DispatchCallback
					  (fragment, bookCode, 7),
						(new ErrorDispatcher(fragment, 10)),
						ec.a_2.a, ec.a_2.b)),
					  fragment.getDisposeBag());
				}
				else if (fragment.h() != null)
				{
					Activity activity = fragment.h();
					r5.c_2.f(activity);
					ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView()
					  .findViewById(android.R.id.content);
					// Same tag as the list fragment's cleanup.
					Iterator iterator = androidx.appcompat.widget.a_2.b(contentView, 0);
					while (((qd.b_2) iterator).hasNext())
					{
						View v = contentView.getChildAt(((dd.n) iterator).a());
						if (v != null && r5.c_2.c("progress_2312731", v.getTag()))
						{
							contentView.removeView(v);
						}
					}
				}
			}
		}
		// 진행 표시 View 제거
		if (fragment.h() != null)
		{
			// Runs for every outcome, including false and before any deletion response arrives.
			Activity activity = fragment.h();
			r5.c_2.f(activity);
			ViewGroup contentView = (ViewGroup) activity
			  .getWindow().getDecorView()
			  .findViewById(android.R.id.content);
			Iterator iterator = androidx.appcompat.widget.a_2.b(contentView, 0);
			while (((qd.b_2) iterator).hasNext())
			{
				View v = contentView.getChildAt(((dd.n) iterator).a());
				if (v != null && r5.c_2.c("progress_2312731", v.getTag()))
				{
					contentView.removeView(v);
				}
			}
		}
		
		
		cd.m_2 main_2 = cd.m_2.a;
		return main_2;
	}
	
	
	
	public final DownloadBookFragment fragment;
	
	public DownloadCancelHandler(DownloadBookFragment targetFragment)
	{
		super(1);
		fragment = targetFragment;
	}
}
