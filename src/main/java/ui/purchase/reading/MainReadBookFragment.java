/*
 * Base fragment for the purchased read-book list and its book action panel. onCreate takes the
 * activity-scoped ReadBookViewModel, a CompositeDisposable and the BookListAdapter, and
 * onCreateView inflates the binding; the getters for these fields throw until they are set.
 * onViewCreated binds click listeners and view-lifecycle observers. Every onResume calls
 * loadReadBooks, which sends the login token and the stored sync time to the server, and
 * subclasses turn books into rows through setupList. mainBook, selectedBook and isMainBook hold
 * the book the panel acts on, and onBookChosen sets them.
 */
package ui.purchase.reading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestManager;
import app.click.ClickObserver;
import app.click.BoundObserver;
import app.click.ClickHandler;
import com.evdator.ebook.ui.purchase.PurchaseActivity;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher3;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.click.ClickHandler2;
import app.click.ActivityHelper;
import app.click.BookActionListener;

import com.evdator.ebook.db.data.Category;

import kotlin.Lazy;
import kotlin.Unit;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch.CallbackDispatcher;
import app.dispatch.SortTypes;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.data.Prefs;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.binding.PurchaseReadingFragmentBinding;

import io.reactivex.Single;

import app.bookshelf.list.BookListAdapter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;


import io.reactivex.android.schedulers.AndroidSchedulers;

import app.callback.ActionDispatcher;


import taldatro.LiveDataObserver;
import taldatro.ReportListObserver;


import app.shelf.ShelfViewModel;
import app.ui.ReadBookViewModel;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.home.api.HomeAPI;
import app.shelf.ShelfBaseFragment;
import app.sync.ReadBookManager;

import io.reactivex.rxkotlin.DisposableKt;
import com.bumptech.glide.Glide;
import ui.util.ViewUtils;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 구입한 전자책 읽기 관련 메인 프래그먼트 클래스입니다.
 * <p>
 * 읽은 책 목록을 서버에서 불러오고, 보기 형태/정렬/파일 형식 설정과 선택한 책의 동작 패널을 다룹니다.
 */
public abstract class MainReadBookFragment extends ShelfBaseFragment {
    public static final int DEFAULT_PAGE = 0;

    /**
     * Assigned in onCreateView; getBinding throws if it is read earlier, for example from
     * onCreate.
     */
    public PurchaseReadingFragmentBinding binding;
    public ReadBookViewModel viewModel;
    /**
     * Resolved lazily through the host activity's ViewModelStore and default factory, so every
     * fragment of the same activity that asks for ShelfViewModel this way gets the same instance;
     * it is first read in onViewCreated for tabIndex.
     */
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShelfViewModel.class), new ViewModelStoreOwnerLambda(this), new ViewModelFactoryLambda(this));

    /**
     * Created once in onCreate and emptied with clear in onDestroyView; clear disposes what it
     * holds but keeps the bag usable for the next view.
     */
    public CompositeDisposable disposeBag;
    public BookActionListener callback;
    /** The list's view type as last chosen (KEY_READING_VIEW_TYPE): 1 = list, else image grid. */
    public int viewType;

    // 기타 프로퍼티 설정
    public String keyword = "";
    /**
     * Passed to setupList by reloadList; the shown subclass builds a vertical list only for 1, so
     * the default 2 gives the grid.
     */
    public int displayMode = 2;
    /**
     * 0 makes the subclass sort by recent; 1 title, 2 author, 3 date, and any other value falls
     * back to recent.
     */
    public int sortMode;
    public BookListAdapter pAdapter;
    /**
     * Held so bookInfoSet can cancel the previous run before starting a new one, leaving at most
     * one sync job started by this fragment.
     */
    public Job bookInfoJob;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * true means the panel acts on mainBook; ReadBookEditLambda reads this flag to choose which
     * book code to send.
     */
    public boolean isMainBook = true;
    /**
     * The server API of the list's requests, and the books the action panel works on: the series
     * (main) book or the book chosen in it; isMainBook says which one is meant.
     */
    public final HomeAPI homeApi = new HomeAPI();
    /**
     * Both stay null until onBookChosen runs, so getReadBook throws a NullPointerException if
     * called before a book is chosen.
     */
    public MyBook mainBook;
    public MyBook selectedBook;

    /**
     * The ReadBook record of the book chosen in the action panel (selectedBook), as the panel's
     * click handlers read it.
     */
    public final com.evdator.ebook.db.data.ReadBook getReadBook() {
        return selectedBook.getReadBook();
    }

    /** The same record under the name other click handlers read. */
    public final com.evdator.ebook.db.data.ReadBook getBookInfo() {
        return getReadBook();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity context = requireActivity();
        // Scoped to the activity rather than the fragment, so the view model and its LiveData
        // outlive this fragment's view and are shared with other fragments of that activity.
        ViewModel viewModelProvider = new ViewModelProvider(context).get(ReadBookViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelProvider, "of(requireActivity()).ge\u2026ingViewModel::class.java)");

        this.viewModel = (ReadBookViewModel) viewModelProvider;
        this.disposeBag = new CompositeDisposable();

        RequestManager glideRequests = Glide.with(this);
        Intrinsics.checkNotNullExpressionValue(glideRequests, "with(this)");

        ReadBookViewModel viewModel = getViewModel();
        List<Category> categories = getViewModel().categories;

        // Must follow the viewModel assignment, because the adapter takes the view model and its
        // categories list; the adapter lives across view recreations.
        this.pAdapter = new BookListAdapter(glideRequests, viewModel, this, false, categories);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        PurchaseReadingFragmentBinding v = (PurchaseReadingFragmentBinding) PurchaseReadingFragmentBinding.inflate(inflater, container, false);

        Intrinsics.checkNotNullExpressionValue(v, "inflate(inflater, container, false)");
        this.binding = v;

        View root = getBinding().getRoot();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Visibility 0 is VISIBLE; clicking the close button instead of hiding the layout lets the
        // button's own handler run while the views still exist.
        if (getBinding().bookActionLayout.getRoot().getVisibility() == 0) {
            getBinding().bookActionLayout.closeButton.performClick();
        }

        // The adapter outlives the view, so detaching it here drops the RecyclerView's
        // registration with it before the view is destroyed.
        getBinding().recyclerView.setAdapter(null);
        // Disposes the list request and the other subscriptions added to disposeBag, so their
        // callbacks cannot touch the destroyed binding.
        getDisposeBag().clear();

        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list is hidden while paused; the subclass's setupList sets it back to VISIBLE when
        // the list is rebuilt.
        getBinding().recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again on every resume, including the first one after
        // onViewCreated.
        loadReadBooks();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Runs before the observers are attached; subclasses override it and call super first.
        bindClickListeners();

        // ViewModel의 LiveData 관찰
        getViewModel().readingViewType.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 3));
        getViewModel().sortType.observe(getViewLifecycleOwner(), new ReportListObserver(this, 4));
        getViewModel().fileType.observe(getViewLifecycleOwner(), new ClickObserver(this, 2));

        ((ShelfViewModel) sharedViewModel.getValue()).tabIndex.observe(getViewLifecycleOwner(), new BoundObserver(this, 2));

        if (savedInstanceState != null) {
            loadReadBooks();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // The layout manager depends on the screen, so the list is rebuilt with the view type
        // stored in the view model.
        setupList(getViewModel().getReadingViewType());
    }

    @Override
    public void setHeaderTexts(String title, String author) {
        // Making the panel visible here is what onDestroyView later checks to decide whether to
        // click the close button.
        getBinding().bookActionLayout.getRoot().setVisibility(View.VISIBLE);
        getBinding().bookActionLayout.titleText.setText(title);
        getBinding().bookActionLayout.authorText.setText(author);
    }

    /** A row's book becomes the panel's book: the shelf entry itself, so the main book. */
    @Override
    public void onBookChosen(MyBook book) {
        this.mainBook = book;
        this.selectedBook = book;
        this.isMainBook = true;
    }

    /**
     * Builds the RecyclerView for a view type; the shown subclass uses a vertical list for 1 and a
     * grid for any other value.
     */
    public abstract void setupList(int viewType);

    /**
     * Lateinit-style getter: a null field raises UninitializedPropertyAccessException naming the
     * field; the throw null after it only satisfies the compiler. The three getters below follow
     * the same rule.
     */
    public final BookListAdapter getAdapter() {
        BookListAdapter adapter = this.pAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
        throw null;
    }

    public final PurchaseReadingFragmentBinding getBinding() {
        PurchaseReadingFragmentBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final CompositeDisposable getDisposeBag() {
        CompositeDisposable bag = this.disposeBag;
        if (bag != null) {
            return bag;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
        throw null;
    }

    public final ReadBookViewModel getViewModel() {
        ReadBookViewModel vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        try {
            // The cast fails when the host activity does not implement BookActionListener; the
            // exception is swallowed and callback keeps its previous value, null on the first
            // attach.
            this.callback = (BookActionListener) context;
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("SetTextI18n")
    public final void loadReadBooks() {
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // The progress display is hidden in this method only on the no-token path.
        ActivityHelper.showProgress(activity);

        getBinding().loadingView.setVisibility(View.VISIBLE);

        String token = ReadBookManager.Companion.getToken();
        Prefs prefs = Prefs.INSTANCE;
        // The empty default is what the first request of an install sends.
        String lastSync = prefs.getString("KEY_READBOOK_LAST_SYNC_DATE", "");

        // The time is taken before the request is sent, so the stored sync time is the moment the
        // request started, not when the answer arrived.
        Date nowDate = SortTypes.currentDateFor("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String newSyncDate = formatter.format(nowDate);
        Intrinsics.checkNotNullExpressionValue(newSyncDate, "sdf.format(date)");

        // The new time is stored once the request succeeds. The next call then passes it as
        // lastSync.

        if (token.length() > 0) {
            // Results are delivered on the main thread because the handlers update views.
            Single single = homeApi.GetReadBookList(token, lastSync, 1).observeOn(AndroidSchedulers.mainThread());
            // doOnSuccess runs before successAction; on an error the old sync time stays stored,
            // so the next call sends the same lastSync again.
            single = single.doOnSuccess(result -> {
                prefs.putString("KEY_READBOOK_LAST_SYNC_DATE", newSyncDate);
            });
            ActionDispatcher successAction = new ActionDispatcher(this, 13);
            app.ebook.handlers.ActionDispatcher errorAction = new app.ebook.handlers.ActionDispatcher(this, 10);

            Disposable observer = single.subscribe(successAction, errorAction);

            // Tying the request to disposeBag means onDestroyView cancels a request that is still
            // pending.
            DisposableKt.addTo(observer, getDisposeBag());
        } else {
            FragmentActivity currentActivity = getActivity();
            Intrinsics.checkNotNull(currentActivity);
            Toast.makeText(currentActivity, "로그인이 필요합니다.", Toast.LENGTH_SHORT).show();

            // Without a token the empty layout replaces the list, and the method still reaches the
            // data-change subscription below.
            getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(View.GONE);

            if (getActivity() != null) {
                FragmentActivity activityToHide = getActivity();
                Intrinsics.checkNotNull(activityToHide);
                ActivityHelper.hideProgress(activityToHide);
            }
        }

        // This subscription goes into the view model's disposables, not disposeBag, so
        // onDestroyView does not end it; each call of this method adds another one.
        DisposableKt.addTo(getViewModel().dataChangedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(this, 12)), getViewModel().disposables);
    }

    public void bindClickListeners() {
        // 반납/삭제 라벨 전환 콜백 바인딩
        getViewModel().setOnReturnModeChanged(new ReturnOrDeleteLabelLambda());

        getBinding().viewTypeButton.setOnClickListener(new ClickDispatcher(this, 8));
        // Assumes the host is PurchaseActivity; any other activity makes the cast throw when the
        // button is tapped.
        getBinding().sortButton.setOnClickListener(v -> ((PurchaseActivity) requireActivity()).openFilter(0));
        getBinding().fileTypeButton.setOnClickListener(new ClickDispatcher3(this, 9));
        getBinding().bookActionLayout.closeButton.setOnClickListener(new app.scroll.tasks.ClickDispatcher(this, 6));
        // The touch listener returns true for every event, so touches on the panel never reach the
        // list beneath it.
        getBinding().bookActionLayout.getRoot().setOnTouchListener(TouchConsumeListener.CONSUME_DEFAULT);
        getBinding().bookActionLayout.readButton.setOnClickListener(new DispatchClickListener(this, 8));
        getBinding().bookActionLayout.detailButton.setOnClickListener(new DispatchingClickListener(this, 9));
        getBinding().bookActionLayout.removeButton.setOnClickListener(new ClickHandler2(this, 10));
        getBinding().bookActionLayout.downloadButton.setOnClickListener(new app.home.DispatchClickListener(this, 7));
    }

    public final void bookInfoSet() {
        Job job = this.bookInfoJob;
        if (job != null) {
            // Cancelling first means an older reload cannot rebuild the list after a newer one.
            job.cancel(null);
        }
        this.bookInfoJob = null;

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BookInfoSyncCoroutine coroutineBlock = new BookInfoSyncCoroutine(null);

        // Started in the fragment's lifecycle scope with the main dispatcher, because setupList,
        // which the coroutine body calls, changes views.
        this.bookInfoJob = ViewUtils.createCoroutine(scope, Dispatchers.getMain(), 0, coroutineBlock, 2, null);
    }

    /**
     * ReadBookManager를 다시 불러온 뒤 현재 보기 타입으로 목록을 다시 구성하는 코루틴 본문입니다.
     */
    @DebugMetadata(c = "com.evdator.ebook.ui.purchase.reading.MainReadBookFragment$bookInfoSet$1", f = "MainReadBookFragment.kt", l = {}, m = "invokeSuspend")
    private final class BookInfoSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public BookInfoSyncCoroutine(Continuation<? super BookInfoSyncCoroutine> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Each launch gets a fresh instance bound to the caller's continuation, as coroutine
            // builders require.
            return (Continuation<Unit>) (Continuation) new BookInfoSyncCoroutine((Continuation) completion);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            CoroutineScope scope = (CoroutineScope) p1;
            Continuation cont = (Continuation) p2;
            BookInfoSyncCoroutine coroutine = new BookInfoSyncCoroutine(cont);
            Unit unit = Unit.INSTANCE;
            // The body has no suspension point, so invokeSuspend runs to the end within this call.
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            // Rethrows a failure that was passed in as the resume value before any work starts.
            ResultKt.throwOnFailure(value);

            ReadBookManager.Companion.reload();
            // The reload must come first so that setupList fills the adapter from the reloaded
            // ReadBookManager data.
            setupList(getViewModel().getReadingViewType());

            return Unit.INSTANCE;
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * '반납' 또는 '삭제' 상태에 따라 텍스트 라벨을 선택하는 람다 클래스입니다.
     */
    private final class ReturnOrDeleteLabelLambda extends Lambda implements Function1 {
        public ReturnOrDeleteLabelLambda() {
            super(1);
        }

        @Override
        public Object invoke(Object rawValue) {
            boolean isReturn = ((Boolean) rawValue).booleanValue();
            // true selects the return label, false the delete label.
            int textResId = isReturn ? com.evdator.ebook.R.string.update_book_info_return : com.evdator.ebook.R.string.delete;

            // getString needs the fragment to be attached; the lambda is called only after
            // bindClickListeners has registered it.
            getBinding().bookActionLayout.actionLabel.setText(MainReadBookFragment.this.getString(textResId));

            return Unit.INSTANCE;
        }
    }
}
