/*
 * Base screen for a recommend detail list, which leaves the list adapter to subclasses through
 * createAdapter. onCreate binds the layout and takes the group title from the intent. It then
 * wires the toolbar and RecyclerView and starts watching the view model's book list. The view
 * model and the adapter are both created lazily on first access. Book clicks reported as
 * PairStringEvent open the book info screen with the group title and the book code.
 */
package app.home.recommend;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.binding.RecommendDetailBinding;
import app.click.BookActionListener;
import app.click.ClickObserver;
import app.click.ViewerEvent;
import app.home.DispatchClickListener;
import app.home.list.BookListAdapter;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * Recommend 상세 화면 Activity
 */
public abstract class RecommendDetailActivity2 extends EvdatorActivity implements BookActionListener {
    public abstract BookListAdapter createAdapter();

    public final Lazy viewModel;

    public RecommendDetailBinding binding;
    public final RecommendDetailBinding getBinding() { return binding; }

    public String groupTitle = "";

    public final Lazy adapter;
    /**
     * The first call runs createAdapter and caches the result; later calls return the same
     * adapter.
     */
    public final BookListAdapter getAdapter() { return (BookListAdapter) this.adapter.getValue(); }

    public final RecommendDetailViewModel getViewModel() { return (RecommendDetailViewModel) this.viewModel.getValue(); }

    public static final int DEFAULT_MODE;

    /**
     * Must run after binding and groupTitle are set in onCreate, because it reads both.
     */
    public void setupViews() {
        // 타이틀 설정
        getBinding().toolbar.title.setText(groupTitle);

        getBinding().recyclerView.setAdapter(getAdapter());

        // 툴바 버튼 클릭 리스너
        final RecommendDetailActivity2 activity2 = this;
        getBinding().toolbar.backButton.setOnClickListener(new DispatchClickListener(activity2, 3));
    }

    public void observeViewModel() {
        // books 리스트 관찰
        getViewModel().booksLiveData.observe(this, new ClickObserver(this, 1));
    }

    @Override
    public void onItemClicked(ViewerEvent clicked) {
        // Only PairStringEvent is handled, with its first value sent as the book code; other
        // events are ignored.
        if(clicked instanceof ViewerEvent.PairStringEvent) {
            Intent intent = (new Intent(this, UpdateBookInfoActivity.class))
                    .putExtra("group_title", groupTitle)
                    .putExtra("bookcode", ((ViewerEvent.PairStringEvent)clicked).first)
                    .putExtra("isHome", true);
            intent.setFlags(603979776);
            this.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 레이아웃 설정 후 바인딩 가져옴
        ViewDataBinding contentBinding = androidx.databinding.DataBindingUtil.setContentView(this,
                R.layout.activity_recommend_detail);

        // binding 저장
        this.binding = (RecommendDetailBinding) contentBinding;

        String title = this.getIntent().getStringExtra("title");
        // intent에 저장된 "title"을 groupTitle로 지정
        if(title == null) {
            title = "";
        }

        this.groupTitle = title;
        this.setupViews();
        this.observeViewModel();
    }

    public RecommendDetailActivity2() {
        // viewModelStore 와 defaultViewModelProviderFactory 로 ViewModel 을 지연 생성
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RecommendDetailViewModel.class),
                () -> { return this.getViewModelStore(); }, () -> { return this.getDefaultViewModelProviderFactory(); });

        this.groupTitle = "";

        // adapter 지연 생성
        this.adapter = LazyKt.lazy(() -> { return RecommendDetailActivity2.this.createAdapter(); });
    }

    static {
        DEFAULT_MODE = 0;
    }
}
