package app.home;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;

import androidx.lifecycle.MutableLiveData;

import app.click.AppConfig;
import app.data.Prefs;
import common.DateUtils;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import util.EnumChecks;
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

        EnumChecks.checkNotNull(1, "viewDrawType");
        EnumChecks.checkNotNull(1, "readingType");
        EnumChecks.checkNotNull(1, "categoryFirstType");
        EnumChecks.checkNotNull(3, "sortType");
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
}
