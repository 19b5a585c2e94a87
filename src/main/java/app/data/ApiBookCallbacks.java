/*
 * Groups nine shared RxJava callbacks in one class, each instance told apart by a fixed kind
 * number. apply() picks a HomeAPI converter or request builder by kind and returns its result, and
 * accept() also picks by kind. test() ignores kind and checks a read-book sync response. Every
 * branch casts its Object argument to the exact type it expects, so handing an instance the wrong
 * kind of item fails with ClassCastException.
 */
package app.data;

import com.evdator.ebook.api.Quintuple;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.response.BookDetailData;
import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetHomeBookInfoList;
import com.evdator.ebook.api.response.ResGetReadBookSync;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.network.NetworkErrors;

import kotlin.Triple;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class ApiBookCallbacks implements Predicate, Function, Consumer {

    public static final ApiBookCallbacks bookDetailAction = new ApiBookCallbacks(1);
    public static final ApiBookCallbacks appLoginAction = new ApiBookCallbacks(2);
    public static final ApiBookCallbacks bookDetailMapper = new ApiBookCallbacks(3);
    public static final ApiBookCallbacks septupleAction = new ApiBookCallbacks(4);
    public static final ApiBookCallbacks homeInfoAction = new ApiBookCallbacks(5);
    public static final ApiBookCallbacks reportBookAction = new ApiBookCallbacks(6);
    public static final ApiBookCallbacks homeBookAction = new ApiBookCallbacks(7);
    public static final ApiBookCallbacks readBookSyncAction = new ApiBookCallbacks(9);
    public static final ApiBookCallbacks bookDetailDefault = new ApiBookCallbacks(10);

    /**
     * Set once in the constructor; apply() and accept() switch on it, and test() never reads it.
     */
    public final int kind;

    public ApiBookCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Only kind 3 takes a BookDetailData and hands it to HomeAPI.logBookDetailData; every
        // other kind expects a Throwable.
        switch (kind) {
            case 3:
                HomeAPI.logBookDetailData((BookDetailData) o);
                break;
            default:
                Throwable throwable = (Throwable) o;
                throwable.getMessage();
                break;
        }
    }

    /**
     * Ignores kind. A result of 0 passes and returns true, and any other result throws, so false
     * is never returned. For example, result 7 with a null message throws
     * NetworkErrors.withCode("", 7).
     */
    @Override
    public boolean test(Object read) throws Exception {
        ResBaseObject res = (ResGetReadBookSync) read;
        if (res.getResult() != 0) {
            NetworkErrors instance = NetworkErrors.instance;
            String msg = res.getMessage();
            throw instance.withCode(msg != null ? msg : "", res.getResult());
        }
        return true;
    }

    @Override
    public Object apply(Object o) {
        // Kinds 0, 3 and 7 to 10 fall to the default, which casts the input to Triple.
        switch (kind) {
            case 1:
                return HomeAPI.createDiscussionCommentUpdateRequest((Quintuple) o);
            case 2:
                return HomeAPI.getTokenFromLogin((ResEbookAppLogin) o);
            case 4:
                return HomeAPI.createCategoryBookListRequest((Septuple) o);
            case 5:
                return HomeAPI.toHomeBookInfoList((ResGetHomeBookInfoList) o);
            case 6:
                return HomeAPI.toReadReportBookList((ResGetReportBookList) o);
            default:
                return HomeAPI.toHomeBookListRequest((Triple) o);
        }
    }
}
