package app.home.recommend;

import com.evdator.ebook.db.data.Book;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.category.CategoryViewModel;
import app.listeners.DispatchCallback;
import app.registry.ServiceRegistry;
import io.reactivex.rxkotlin.DisposableKt;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.custom_view.CategoryListView;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

/**
 * Book list for the recommend detail screen. Category selections are kept in selectedCodes and
 * mirrored through networkClient under the RECOMMEND_DETAIL type.
 */
public final class RecommendDetailViewModel extends BookListViewModel implements CategoryListView.CategoryListener {
    /**
     * 카테고리 선택 상태
     */
    public final CategoryViewModel categoryFilter;
    public final CompositeDisposable disposables;
    public final LiveData<Integer> categoryCount;
    public final List<Category> categories;
    public final List<String> selectedCodes;
    public final MutableLiveData<Boolean> mutableSelected;
    public final MutableLiveData<Boolean> selectedLiveData;
    public Parcelable listState;
    public int selectedMode;

    /** The names the detail screens read: the category selection and its list mode, the book
     *  list (booksLiveData, clickEvent) and whether the list is scrolled down (viewerEvent). */
    public final CategoryViewModel categoryViewModel;
    public final LiveData<Integer> listMode;
    public final LiveData<List<Book>> booksLiveData;
    public final LiveData<List<Book>> clickEvent;
    public final LiveData<Boolean> viewerEvent;

    public final int columnCount;

    public RecommendDetailViewModel() {
        super();
        this.categoryFilter = new CategoryViewModel(CategorySelectType.RECOMMEND_DETAIL);
        this.disposables = new CompositeDisposable();
        this.categoryCount = this.categoryFilter.listMode;
        this.categories = ServiceRegistry.navHelper.getCategories();
        this.selectedCodes = ServiceRegistry.networkClient.getSelectedCodes(this.categoryFilter.type);
        this.mutableSelected = new MutableLiveData<>();
        this.selectedLiveData = this.mutableSelected;
        this.categoryViewModel = this.categoryFilter;
        this.listMode = this.categoryCount;
        this.booksLiveData = this.mutableBooks;
        this.clickEvent = this.mutableBooks;
        this.viewerEvent = this.selectedLiveData;
        // columnCount is also the limit, so fitsLimit accepts at most one book.
        this.columnCount = 1;
        // Runs last because it reads books and disposables. books is set by the superclass and
        // disposables above.
        loadCategories();
    }

    @Override
    public void onCategorySelected(Category category) {
        // Toggles a category. The first stored code that Intrinsics.areEqual matches to the category code is
        // removed. If none matches, the code is added. Each change also goes to networkClient, and
        // the list reloads either way.
        String found;
        Iterator<String> iterator = this.selectedCodes.iterator();

        // 이미 선택된 코드인지 찾음
        while(true) {
            if (iterator.hasNext()) {
                String it = iterator.next();
                if (!Intrinsics.areEqual(it, category.getCode())) {
                    continue;
                }

                found = it;
                break;
            }

            found = null;
            break;
        }

        Unit removed;
        if (found != null) {
            // 선택 해제
            this.selectedCodes.remove(found);
            ServiceRegistry.networkClient.removeSelectedCode(found, this.categoryFilter.type);
            removed = Unit.INSTANCE;
        } else {
            removed = null;
        }

        if (removed == null) {
            // 새로 선택
            String code = category.getCode();
            this.selectedCodes.add(code);
            ServiceRegistry.networkClient.addSelectedCode(code, this.categoryFilter.type);
        }

        loadCategories();
    }

    public final void loadCategories() {
        // Runs on construction and after every toggle. disposables.clear() is called before the new
        // subscription is added to the same container.
        this.disposables.clear();
        DisposableKt.addTo(Observable.just(this.books).observeOn(Schedulers.io()).map(new DispatchCallback(this, 4)).subscribe(), this.disposables);
    }

    @Override
    public List<Category> getCategories() {
        Iterable<Category> list = this.categories;
        if (list != null) {
            Iterator<Category> iterator = list.iterator();

            while(iterator.hasNext()) {
                Category category = iterator.next();
                // Updates each category's select flag in place. The same list object is returned,
                // or null when no categories were provided.
                category.setSelect(this.selectedCodes.contains(category.getCode()));
            }
        }


        return this.categories;
    }

    @Override
    public void onCleared() {
        this.disposables.dispose();
    }

    @Override
    public int getLimit() { return columnCount; }
}
