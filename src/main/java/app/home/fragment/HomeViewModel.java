package app.home.fragment;

import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.category.CategoryViewModel;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.ui.custom_view.CategoryListView;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Book list of one home tab (HomeListFragment). Books are asked for a page of PAGE_SIZE at a time;
 * a refresh starts again from the first page and asks the fragment to jump to the top.
 */
public final class HomeViewModel extends BookListViewModel implements CategoryListView.CategoryListener {
    public static final int PAGE_SIZE = 20;

    /** The tab's category choice and list mode. */
    public final CategoryViewModel tabState;
    /** List (1) or grid (2) mode of the tab, kept in Prefs under the category's key. */
    public final MutableLiveData<Integer> layoutMode;
    /** The books shown in the list. */
    public final LiveData<List<Book>> homeItems;
    /** The same books, for the empty-state switch. */
    public final LiveData<List<Book>> state;

    /** Running sum of the list's vertical scroll since the last jump to the top. */
    public int scrollOffset;
    public final MutableLiveData<Boolean> showScrollTop = new MutableLiveData<>(Boolean.FALSE);
    /** Whether the scroll-top button shows. */
    public final LiveData<Boolean> pagedItems = showScrollTop;
    /** Saved state of the layout manager, carried over when list and grid are swapped. */
    public Parcelable layoutState;
    /** Set by a refresh: the next list shown scrolls to the top. */
    public boolean needScrollTop;

    public final HomeAPI homeApi = new HomeAPI();
    private final List<Book> loadedBooks = new ArrayList<>();
    private int page;
    /** The request in flight: a new load drops it, so an older answer never overwrites a newer one. */
    private io.reactivex.disposables.Disposable request;
    /** The categories offered in the tab's category list and the codes chosen among them. */
    private final List<Category> categories;
    private final List<String> selectedCodes;

    public HomeViewModel(CategorySelectType type) {
        super(type);
        this.tabState = selector;
        this.layoutMode = selector.listModeLiveData;
        this.homeItems = books;
        this.state = books;
        this.categories = ServiceRegistry.navHelper.getCategories();
        this.selectedCodes = ServiceRegistry.networkClient.getSelectedCodes(type);
    }

    /** The categories, each marked selected when its code is among the chosen ones. */
    @Override
    public List<Category> getCategories() {
        if (categories != null) {
            for (Category category : categories) {
                category.setSelect(selectedCodes.contains(category.getCode()));
            }
        }
        return categories;
    }

    /** Toggles a category in the chosen set, remembers the change and reloads from the first page. */
    @Override
    public void onCategorySelected(Category category) {
        String code = category.getCode();
        if (selectedCodes.remove(code)) {
            ServiceRegistry.networkClient.removeSelectedCode(code, selector.type);
        } else {
            selectedCodes.add(code);
            ServiceRegistry.networkClient.addSelectedCode(code, selector.type);
        }
        loadBooks(true);
    }

    @Override
    public int getMaxSelectCount() {
        return PAGE_SIZE;
    }

    /** No book in the list: the header row alone counts as empty. */
    public final boolean isEmptyList(List<?> list) {
        if (list != null) {
            for (Object item : list) {
                String code = item instanceof Book ? ((Book) item).getBookcode() : null;
                if (code != null && !code.isEmpty()) return false;
            }
        }
        return true;
    }

    /** Loads the next page, or the first one again when refresh is set. */
    public final void loadBooks(boolean refresh) {
        if (refresh) {
            page = 0;
            needScrollTop = true;
        }
        String token = ReadBookManager.Companion.getToken();
        if (token.length() <= 0) {
            mutableLoading.setValue(Boolean.FALSE);
            return;
        }
        CategorySelectType type = selector.selectType;
        final int requestPage = page + 1;
        mutableLoading.setValue(Boolean.TRUE);
        if (request != null) request.dispose();
        // An empty last sync date asks for the whole list, not only the books added since.
        disposables.add(request = homeApi.GetCategoryBookList(token, listType(type), requestPage, PAGE_SIZE,
                        "", new ArrayList<>(selectedCodes), "", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (requestPage == 1) {
                        loadedBooks.clear();
                        // The list opens with the header row (a book without a code): the count
                        // and the list/grid buttons.
                        Book header = new Book();
                        int total = 0;
                        for (HomeAPI.Books group : result.getBooks()) {
                            total += group.getBooktotal() == null ? 0 : group.getBooktotal();
                        }
                        header.setTotalCount(total);
                        loadedBooks.add(header);
                    }
                    for (HomeAPI.Books group : result.getBooks()) {
                        loadedBooks.addAll(group.getBook());
                    }
                    page = requestPage;
                    loaded = true;
                    mutableBooks.setValue(new ArrayList<>(loadedBooks));
                    mutableLoading.setValue(Boolean.FALSE);
                }, error -> {
                    Log.w("HomeViewModel", "Book list request failed", error);
                    mutableLoading.setValue(Boolean.FALSE);
                }));
    }

    /**
     * The list type the request asks for: the home group of the tab (신간 "N", 인기 "P", as the
     * recommend tab's groups are coded); 분야별 asks for every book, narrowed by its categories.
     */
    static String listType(CategorySelectType type) {
        switch (type) {
            case UPDATE: return "N";
            case POPULAR: return "P";
            default: return "";
        }
    }

    /** The process-wide holder that hands a series' books to the series list screen (BookListViewModel takes them over). */
    public final app.click.AppConfig getSeriesData() {
        return app.click.AppConfig.getInstance();
    }
}
