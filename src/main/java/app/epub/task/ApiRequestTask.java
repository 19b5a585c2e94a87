/*
 * Bundles three small roles around one string value and a type code. As an Rx success consumer it
 * reports the value to the global listener. As a Realm transaction it deletes the ReadBook rows
 * whose bookcode equals the value. As an Rx mapping function it turns a request object into a
 * HomeAPI call. Every role reads value, and only apply reads type.
 */
package app.epub.task;

import com.evdator.ebook.api.request.ReqAppReLogin;
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList;
import com.evdator.ebook.api.request.ReqGetReportBookList;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;
import listener.AdListener;
import manager.AdManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Case;

public final class ApiRequestTask implements Consumer, Realm.Transaction, Function {

    public final int type;
    public final String value;
    public ApiRequestTask(String value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public void accept(Object object) {
        String reqPlay = value;
        Pair result = (Pair) object;
        AdListener listener = AdManager.bdbListener;
        // Throws if the global listener was never set, so onRequestSuccess is not called in that
        // case.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        listener.onRequestSuccess(reqPlay);
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery query = realm.where(ReadBook.class);
        // The match uses Case.SENSITIVE, so a stored bookcode that differs only in letter case
        // survives the delete.
        query.equalTo("bookcode", value, Case.SENSITIVE).findAll().deleteAllFromRealm();
    }

    @Override
    public Object apply(Object obj) {
        // Types 2, 3 and 4 select token renewal, home book info and the report book list. Every
        // other type, including 0 and 1, falls to the read-book update, where the cast fails if
        // obj is not a ReqSetReadBookUpdate.
        switch (type) {
            case 2: {
                ReqAppReLogin request = (ReqAppReLogin)obj;
                return HomeAPI.renewToken(value, request);
            }
            case 3: {
                return HomeAPI.bookInfoListRequest(value, ((ReqGetHomeBookInfoList) obj));
            }
            case 4: {
                return HomeAPI.requestReportBookList(value, ((ReqGetReportBookList) obj));
            }
            default: {
                return HomeAPI.requestReadBookUpdatePlain(value, ((ReqSetReadBookUpdate) obj));
            }
        }
    }
}
