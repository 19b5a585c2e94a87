/*
 * Bundles a Realm transaction, an Rx error consumer and an Rx mapping function around one string
 * value and a type code. execute and apply each read type, but they use different codes. In
 * execute, 2 deletes the Note rows for a book code and anything else stores value as the first
 * User's token. In apply, 1 requests the record read-book list and anything else requests the
 * report update. So an instance built with type 2 deletes notes in execute but maps to
 * setReportUpdate in apply.
 */
package app.epub.task;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqGetRecordReadBookList;
import com.evdator.ebook.api.request.ReqSetReportUpdate;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;
import listener.AdListener;
import manager.AdManager;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Case;

public final class RealmTransactionTask implements Consumer, Function, Realm.Transaction {
    public final String value;

    public final int type;

    public RealmTransactionTask(String value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public void execute(Realm realm) {
        switch (type) {
            case 2: {
                RealmQuery query = realm.where(Note.class);
                // The bookcode match is case-sensitive, the same as for ReadBook rows.
                query.equalTo("bookcode", value, Case.SENSITIVE).findAll().deleteAllFromRealm();
                break;

            }
            default: {
                String token = value;
                Intrinsics.checkNotNullParameter(token, "$newToken");
                Intrinsics.checkNotNullExpressionValue(realm, "realm");
                final RealmQuery userQuery = realm.where(User.class);
                final User user = (User)userQuery.findFirst();
                // When no User row is stored, the token is dropped and the transaction commits no
                // change.
                if (user != null) {
                    user.setToken(token);
                }
                break;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        String reqPlay = value;
        final Throwable t = (Throwable)obj;
        AdListener listener = AdManager.bdbListener;
        // An unset global listener throws here, so onRequestError is never reached on that path.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        listener.onRequestError(reqPlay);
    }

    @Override
    public Object apply(Object obj) {

        switch (type) {
            case 1: {
                // The cast here needs obj to be a ReqGetRecordReadBookList, and the default branch
                // needs a ReqSetReportUpdate.
                return API.getRecordReadBookList(value, ((ReqGetRecordReadBookList) obj));
            }
            default: {
                ReqSetReportUpdate request = ((ReqSetReportUpdate) obj);
                return HomeAPI.setReportUpdate(value, request);
            }
        }
    }
}
