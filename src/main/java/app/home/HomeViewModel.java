package app.home;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;

import androidx.lifecycle.MutableLiveData;

import app.click.AppConfig;
import app.data.Prefs;
import common.DateUtils;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import app.notes.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * View model for home screens. It holds the HomeAPI client, the AppConfig singleton and a loading
 * flag.
 */
public class HomeViewModel extends BaseViewModel<Book> {

    public AppConfig config;
    public HomeAPI homeAPI;
    /**
     * Starts as TRUE, so observers see the loading state until something clears it.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.TRUE);
    public final String[] defaultBookCodes;

    public HomeViewModel(){
        super();

        Intrinsics.checkNotNull(1, "viewDrawType");
        Intrinsics.checkNotNull(1, "readingType");
        Intrinsics.checkNotNull(1, "categoryFirstType");
        Intrinsics.checkNotNull(3, "sortType");
        this.homeAPI = new HomeAPI();

        Date date = DateUtils.dateFor("yyyy-MM-dd HH:mm:ss");
        Intrinsics.checkNotNullExpressionValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date), "sdf.format(date)");
        PublishSubject.create();

        Prefs.INSTANCE.getString("KEY_CATEGORY", "");

        // A null singleton makes the check below throw, so the view model is never built without a
        // config.
        AppConfig config = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
        this.config = config;
        // The array always holds exactly one code.
        this.defaultBookCodes = new String[]{"UIS0000000231"};
    }

    /**
     * checkAvailability under the book detail's name: tells callback whether the signed-in user
     * borrows books (return flag "Y"), so the detail offers renting and returning, otherwise
     * adding and removing.
     */
    /** The callbacks given to observeLoading, removed when the view model is cleared. */
    private final java.util.List<androidx.lifecycle.Observer<Boolean>> loadingObservers = new java.util.ArrayList<>();

    /** Tells callback every loading state (true while loading) until the view model is cleared. */
    public final void observeLoading(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        androidx.lifecycle.Observer<Boolean> observer = value -> callback.invoke(value);
        this.loadingObservers.add(observer);
        this.loadingState.observeForever(observer);
    }

    @Override
    public void onCleared() {
        for (androidx.lifecycle.Observer<Boolean> observer : this.loadingObservers) {
            this.loadingState.removeObserver(observer);
        }
        this.loadingObservers.clear();
        super.onCleared();
    }

    /**
     * Where a book list is handed to the next screen (the series list reads config.books once):
     * the shared AppConfig.
     */
    public final AppConfig getSeriesData() {
        return this.config;
    }

    public final void checkAvailableRent(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        checkAvailability(callback);
    }
}
