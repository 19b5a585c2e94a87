package app.download;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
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

import io.reactivex.rxkotlin.DisposableKt;
import com.bumptech.glide.Glide;
import ui.util.ViewUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Base for the download book screens. Subclasses rebuild the list in applyViewMode.
 */
public abstract class DownloadBookFragment extends ShelfBaseFragment implements content.ContentFragment
{
	public DownloadSharedViewModel viewModel;
	public CompositeDisposable disposeBag;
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
	 * The ReadBook of the book last chosen in the list (the panel's actions act on it); null until
	 * a book is chosen.
	 */
	public com.evdator.ebook.db.data.ReadBook book;

	/** The book last chosen in the list (its ReadBook is book); null until a book is chosen. */
	public com.evdator.ebook.db.data.MyBook bookInfo;

	/** Keeps the chosen book's record for the panel's click handlers. */
	@Override
	public void onBookChosen(com.evdator.ebook.db.data.MyBook chosen) {
		this.book = chosen.getReadBook();
		this.bookInfo = chosen;
		// A series entry is the panel's groupBook, a single book its singleBook.
		if (chosen.isSeriseMeta()) {
			this.groupBook = chosen;
			this.isSingleBookMode = false;
		} else {
			this.singleBook = chosen;
			this.isSingleBookMode = true;
		}
	}

	/** The chosen single book and series entry (DownloadCancelHandler takes the code of one). */
	public com.evdator.ebook.db.data.MyBook singleBook;
	public com.evdator.ebook.db.data.MyBook groupBook;

	/** The server API of the tab's requests (the download delete). */
	public final com.evdator.ebook.ui.home.api.HomeAPI api = new com.evdator.ebook.ui.home.api.HomeAPI();

	/** The chosen book's record under the name other click handlers read. */
	public final com.evdator.ebook.db.data.ReadBook getBookInfo() {
		return book;
	}
	
	/**
	 * The store and factory come from ActivityStoreSupplier and ActivityFactorySupplier, both
	 * given this fragment.
	 */
	public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
		Reflection.getOrCreateKotlinClass(ShelfViewModel.class),
		  new ActivityStoreSupplier
		 (DownloadBookFragment.this), new ActivityFactorySupplier(DownloadBookFragment.this));
	
	public BookActionListener listener;
	
	
	/**
	 * Holds the latest reload started by refreshBookInfo.
	 */
	public Job bookInfoJob;
	
	public static final int DEFAULT_FLAG = 0;
	/** DEFAULT_FLAG under the name the shelf-tab observer reads (app.ebook.handlers.LiveDataObserver). */
	public static final int DEFAULT_CODE = DEFAULT_FLAG;
	
	public Map<Integer, View> viewCache = new LinkedHashMap<>();
	
	
	public DownloadBookFragment()
	{
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// viewModel must be assigned before the adapter is built, because the adapter takes
		// getViewModel() and its categories. Until onCreate runs, getAdapter and getDisposeBag return
		// null.
		viewModel = new ViewModelProvider(requireActivity())
		  .get(DownloadSharedViewModel.class);

		{
			disposeBag = new CompositeDisposable();
			adapter = new BookListAdapter(Glide.with(this),
			  (this.getViewModel()), this, true,
			  this.getViewModel().categories);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		{
			// This subscribes before the binding is inflated. onDestroyView() disposes it with the rest of the
			// bag.
			DisposableKt.addTo(getViewModel().dataChangedSubject.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new CallbackDispatcher3(this, 12)), getDisposeBag());
		}
		
		// Inflate the layout for this fragment
		binding = (DownloadReadBookFragmentBinding) DownloadReadBookFragmentBinding.inflate(inflater, container, false);
		return getBinding().getRoot();
	}
	
	
	@Override
	public void onDestroyView()
	{
		// Order matters here. First the adapter is detached. Then an open progress overlay is
		// closed through its own close handler. Subscriptions are disposed before the base
		// teardown.
		getBinding().recyclerView.setAdapter(null);
		
		if (getBinding().progressLayout.getRoot().getVisibility() == View.VISIBLE) getBinding().progressLayout.closeButton.performClick();
		
		getDisposeBag().clear();
		super.onDestroyView();
		
		_$_clearFindViewByIdCache();
	}
	
	
	@Override
	public void onPause()
	{
		super.onPause();
		getBinding().recyclerView.setVisibility(View.INVISIBLE);
	}


	@Override
	public void onResume()
	{
		super.onResume();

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
			getViewModel().fileTypeData.observe(getViewLifecycleOwner(),
				new ViewerObserver(this, 1));
			
			getViewModel().sortTypeData.observe(getViewLifecycleOwner(),
				new StateObserver(this, 2));
			
			((ShelfViewModel) sharedViewModel.getValue())
			.tabIndex.observe(getViewLifecycleOwner(),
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
		getBinding().progressLayout.getRoot().setVisibility(View.VISIBLE);
		getBinding().progressLayout.titleText.setText(title);
		getBinding().progressLayout.guideText.setText(guideText);
	}
	
	
	public void setupListeners()
	{
		final class DeleteLabelUpdater extends Lambda implements Function1 {
			
			@Override
			public Object invoke(Object o) {
				// True shows the update_book_info_return label and false shows delete.
				boolean isLocalBook = (boolean) o;
				
				int labelResId = isLocalBook ? R.string.update_book_info_return : R.string.delete;
				getBinding().progressLayout.deleteLabel.setText(getString(labelResId));
				return Unit.INSTANCE;
			}
			
			public DeleteLabelUpdater() {
				super(1);
			}
		}
		
		getViewModel().setDeleteModeListener(new DeleteLabelUpdater());
		
		getBinding().actionButton.setOnClickListener(new DispatchClickListener(this, 6));
		getBinding().menuButton.setOnClickListener(v -> ((app.shelf.BasePurchaseActivity) requireActivity()).openFilter(1));
		
		// download progress layout
		getBinding().progressLayout.closeButton
		.setOnClickListener(new ClickHandler2(this, 9));
		// Touches on the progress overlay are consumed so the list underneath does not react.
		getBinding().progressLayout.getRoot()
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
			bookInfoJob.cancel(null);
		} // 화면전환시 Job 중복되는 좀비 방지
		
		// Cleared so the field never points at the previous job while the new one is created.
		bookInfoJob = null;

		final class BookInfoReloader extends SuspendLambda implements Function2<Object, Object, Object> {

			@Override
			public Object invoke(Object o, Object o1) {
				CoroutineScope coroutineScope = (CoroutineScope) o;
				Continuation continuation = (Continuation) o1;
				
				BookInfoReloader reloader = new BookInfoReloader(continuation);
				Unit unit = Unit.INSTANCE;
				reloader.invokeSuspend(unit);
				return unit;
			}

			public BookInfoReloader(Continuation<? super BookInfoReloader> completion) {
				super(2, (Continuation) completion);
			}
			
			@Override
			public final Continuation<Unit> create(Object obj, Continuation<?> completion)
			{
				return (Continuation<Unit>) (Continuation) new BookInfoReloader((Continuation) completion);
			}


			@Override
			public final Object invokeSuspend(Object obj) {
				kotlin.ResultKt.throwOnFailure(obj);
				// Reloading first means applyViewMode reads the fresh
				// ReadBookManager.downloadedBooks.
				ReadBookManager.Companion.reload();
				applyViewMode(getViewModel().getViewMode());
				return Unit.INSTANCE;
			}
		}

		// Started in the fragment's lifecycle scope.
		bookInfoJob = ViewUtils.createCoroutine
		(
			LifecycleOwnerKt.getLifecycleScope(this),
			null, 0,
			new BookInfoReloader(null), 3, null
		);
	}
	
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// If the context is not a BookActionListener, the cast failure is swallowed and listener
		// stays null, which onResume() checks for.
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
	
	public final CompositeDisposable getDisposeBag()
	{
		return disposeBag;
	}

	@Override
	public void _$_clearFindViewByIdCache() {
		viewCache.clear();
	}
}
