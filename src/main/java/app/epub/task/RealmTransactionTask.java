package app.epub.task;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqGetRecordReadBookList;
import com.evdator.ebook.api.request.ReqSetReportUpdate;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.home.fragment.FragmentExtensions;
import app.loader.LoadHelper;
import io.realm.Realm;
import io.realm.RealmQuery;
import listener.AdListener;
import manager.AdManager;

/**
 * Each interface method reads value and type in its own way, and the type codes do not match
 * across them. Type 2 selects the Note query in execute but the report update in a.
 */
public final class RealmTransactionTask implements cc.c_2, cc.d_2, Realm.Transaction {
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
                // Queries Note rows whose bookcode equals value.
                RealmQuery query = FragmentExtensions.createQuery(value, "$bookCode", realm, "r", realm, Note.class);
                LoadHelper.queryInTransaction(query.a, query, "bookcode", value, 1);
                break;

            }
            default: {
                String token = value;
                r5.c_2.h(token, "$newToken");
                r5.c_2.g(realm, "realm");
                realm.b();
                final RealmQuery userQuery = new RealmQuery(realm, User.class);
                // Only the first User row gets the token. With no user, nothing is written.
                final User user = (User)userQuery.e();
                if (user != null) {
                    user.setToken(token);
                }
                break;
            }
        }
    }

    @Override
    public void h(Object obj) {
        // On error, value is reported to the listener and the throwable is ignored. A missing
        // bdbListener ends in a throw.
        String reqPlay = value;
        final Throwable t = (Throwable)obj;
        AdListener listener = AdManager.bdbListener;
        if (listener == null) {
            r5.c_2.o("bdbListener");
            throw null;
        }
        listener.onRequestError(reqPlay);
    }

    @Override
    public Object a(Object obj) {

        switch (type) {
            case 1: {
                // Type 1 requests the record read list. Every other type, 0 and 2 included, sends
                // a report update.
                return API.getRecordReadBookList(value, ((ReqGetRecordReadBookList) obj));
            }
            default: {
                ReqSetReportUpdate request = ((ReqSetReportUpdate) obj);
                return HomeAPI.setReportUpdate(value, request);
            }
        }
    }
}
