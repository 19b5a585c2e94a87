package app.download;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.ViewModelProvider;

import app.binding.DownloadReadBookFragmentBinding;
import app.bookshelf.list.BookListAdapter;
import app.click.BookActionListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.click.OnClickDispatcher;
import app.dispatch.CallbackDispatcher3;
import app.ebook.handlers.LiveDataObserver;
import app.ebook.handlers.StateObserver;
import app.home.fragment.ViewerObserver;
import app.shelf.ShelfBaseFragment;
import app.shelf.ShelfViewModel;
import app.sync.ReadBookManager;
import app.util3.ToggleUtils;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.util.DisposableUtils;
import ui.util.GlideHelper;
import ui.util.ViewUtils;

/**
 * Base for the download book screens. Subclasses rebuild the list in applyViewMode.
 */
public abstract class DownloadBookFragment extends ShelfBaseFragment
{
	public DownloadSharedViewModel viewModel;
	public ac.a_2 disposeBag;
	public BookListAdapter adapter;
	
	public int adapterMode;
	
	/**
	 * Passed to adapter.setData. This is separate from adapterMode, which picks the sort method.
	 */
	public int sortType=2;
	public String searchQuery = "";
	/**
	 * Decides whether DownloadCancelHandler takes the code from singleBook or groupBook.
	 */
	public boolean isSingleBookMode = true; // default single book
	
	public DownloadReadBookFragmentBinding binding;
	
	/**
	 * The store and factory come from ActivityStoreSupplier and ActivityFactorySupplier, both
	 * given this fragment.
	 */
	public final cd.d_2 sharedViewModel = p0_2.a(this,
		md.m_2.a(ShelfViewModel.class),
		  new ActivityStoreSupplier
		 (DownloadBookFragment.this), new ActivityFactorySupplier(DownloadBookFragment.this));
	
	public BookActionListener listener;
	
	
	/**
	 * Holds the latest reload started by refreshBookInfo.
	 */
	public ud.z0_2 bookInfoJob;
	
	public static final int DEFAULT_FLAG = 0;
	
	public Map<Integer, View> viewCache = new LinkedHashMap<>();
	
	
	public DownloadBookFragment()
	{
	}
	
	@Override
	public void K(Bundle savedInstanceState)
	{
		super.K(savedInstanceState);
		// viewModel must be assigned before the adapter is built, because the adapter takes
		// getViewModel() and its categories. Until K runs, getAdapter and getDisposeBag return
		// null.
		viewModel = new ViewModelProvider(c0())
		  .get(DownloadSharedViewModel.class);

		{
			disposeBag = new ac.a_2();
			adapter = new BookListAdapter(GlideHelper.with(this),
			  (this.getViewModel()), this, true,
			  this.getViewModel().categories);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		{
			// This subscribes before the binding is inflated. N() disposes it with the rest of the
			// bag.
			DisposableUtils.addTo(getViewModel().events.l(zb.a_2.a())
			.p(new CallbackDispatcher3(this, 12),
				ec.a_2.c, ec.a_2.a, ec.a_2.b), getDisposeBag());
		}
		
		// Inflate the layout for this fragment
		binding = (DownloadReadBookFragmentBinding) ViewDataBinding.h(inflater, R.layout.download_read_book_fragment,
			container, false, null);
		return getBinding().d;
	}
	
	
	@Override
	public void N()
	{
		// Order matters here. First the adapter is detached. Then an open progress overlay is
		// closed through its own close handler. Subscriptions are disposed before the base
		// teardown.
		getBinding().recyclerView.setAdapter(null);
		
		if (getBinding().progressLayout.d.getVisibility() == View.VISIBLE) getBinding().progressLayout.closeButton.performClick();
		
		getDisposeBag().d();
		super.N();
		
		_$_clearFindViewByIdCache();
	}
	
	
	@Override
	public void R()
	{
		super.R();
		getBinding().recyclerView.setVisibility(View.INVISIBLE);
	}


	@Override
	public void U()
	{
		super.U();

		if (listener != null)
		{
			// Runs only when the attached context implements BookActionListener.
			ToggleUtils.postPrivateToggle(false, listener);
		}
		
		refreshBookInfo();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		setupListeners();
		
		
		{
			getViewModel().fileTypeData.e(B(),
				new ViewerObserver(this, 1));
			
			getViewModel().sortTypeData.e(B(),
				new StateObserver(this, 2));
			
			((ShelfViewModel) sharedViewModel.getValue())
			.tabIndex.e(B(),
				new LiveDataObserver(this, 3));
		}
		
		// Only a restored fragment applies the view mode here. A fresh one does not call it at
		// this point.
		if (savedInstanceState != null) {
			applyViewMode(getViewModel().getViewMode());
		}
	}
	
	
	// 실제 화면이 rotate 되면 수동으로 modified 필요
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		applyViewMode(getViewModel().getViewMode());
	}


	/**
	 * 진행 레이아웃 표시
	 *
	 * @param title
	 * @param guideText*/
	@Override
	public void showProgressLayout(String title, String guideText)
	{
		getBinding().progressLayout.d.setVisibility(View.VISIBLE);
		getBinding().progressLayout.titleText.setText(title);
		getBinding().progressLayout.guideText.setText(guideText);
	}
	
	
	public void setupListeners()
	{
		final class DeleteLabelUpdater extends md.i_2 implements ld.l_2 {
			
			@Override
			public Object invoke(Object o) {
				// True shows the update_book_info_return label and false shows delete.
				boolean isLocalBook = (boolean) o;
				
				int labelResId = isLocalBook ? R.string.update_book_info_return : R.string.delete;
				getBinding().progressLayout.deleteLabel.setText(z(labelResId));
				return cd.m_2.a;
			}
			
			public DeleteLabelUpdater() {
				super(1);
			}
		}
		
		getViewModel().setDeleteModeListener(new DeleteLabelUpdater());
		
		getBinding().actionButton.setOnClickListener(new DispatchClickListener(this, 6));
		getBinding().menuButton.setOnClickListener(new DispatchingClickListener(this, 8));
		
		// download progress layout
		getBinding().progressLayout.closeButton
		.setOnClickListener(new ClickHandler2(this, 9));
		// Touches on the progress overlay are consumed so the list underneath does not react.
		getBinding().progressLayout.d
		.setOnTouchListener(ConsumeTouchListener.DOWNLOAD_FRAGMENT);
		getBinding().progressLayout.retryButton
		.setOnClickListener(new ClickDispatcher2(this, 5));
		getBinding().progressLayout.readButton
		.setOnClickListener(new OnClickDispatcher(this, 6));
		getBinding().progressLayout.deleteButton
		.setOnClickListener(new ClickDispatcher(this, 7));
		getBinding().progressLayout.cancelButton
		.setOnClickListener(new ClickHandler(this, 8));
	}
	
	
	public final void refreshBookInfo()
	{
		if (bookInfoJob != null) {
			bookInfoJob.p(null);
		} // 화면전환시 Job 중복되는 좀비 방지
		
		// Cleared so the field never points at the previous job while the new one is created.
		bookInfoJob = null;

		final class BookInfoReloader extends gd.h_2 implements ld.p_2 {

			@Override
			public Object d(Object o, Object o1) {
				ud.a0_2 coroutineScope = (ud.a0_2) o;
				ed.d_2 continuation = (ed.d_2) o1;
				
				BookInfoReloader reloader = new BookInfoReloader(continuation);
				cd.m_2 unit = cd.m_2.a;
				reloader.h(unit);
				return unit;
			}

			public BookInfoReloader(ed.d_2<? super BookInfoReloader> completion) {
				super(2, (ed.d_2) completion);
			}
			
			@Override
			public final ed.d_2<cd.m_2> a(Object obj, ed.d_2<?> completion)
			{
				return (ed.d_2<cd.m_2>) (ed.d_2) new BookInfoReloader((ed.d_2) completion);
			}


			@Override
			public final Object h(Object obj) {
				r9.e_2.q(obj);
				// Reloading first means applyViewMode reads the fresh
				// ReadBookManager.downloadedBooks.
				ReadBookManager.Companion.reload();
				applyViewMode(getViewModel().getViewMode());
				return cd.m_2.a;
			}
		}

		// Started in the fragment's lifecycle scope.
		bookInfoJob = ViewUtils.createCoroutine
		(
			ViewUtils.lifecycleScope(this),
			null, 0,
			new BookInfoReloader(null), 3, null
		);
	}
	
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// If the context is not a BookActionListener, the cast failure is swallowed and listener
		// stays null, which U() checks for.
		try
		{
			this.listener = (BookActionListener) context;
		}
		catch (Exception ignored)
		{
		}
	}
	
	
	/**
	 * use an instance of adapter after onCreate
	 *
	 * @return BookListAdapter
	 */
	public final BookListAdapter getAdapter()
	{
		return adapter;
	}
	
	public abstract void applyViewMode(int viewMode);
	
	public final DownloadSharedViewModel getViewModel()
	{
		return viewModel;
	}
	
	public final DownloadReadBookFragmentBinding getBinding()
	{
		return binding;
	}
	
	public final ac.a_2 getDisposeBag()
	{
		return disposeBag;
	}

	@Override
	public void _$_clearFindViewByIdCache() {
		viewCache.clear();
	}
}
