package app.epub.task;

import com.evdator.ebook.api.request.ReqAppReLogin;
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList;
import com.evdator.ebook.api.request.ReqGetReportBookList;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.home.fragment.FragmentExtensions;
import app.loader.LoadHelper;
import io.realm.Realm;
import io.realm.RealmQuery;
import listener.AdListener;
import manager.AdManager;

/**
 * Type matters only in a. Both h and execute behave the same for every type.
 */
public final class ApiRequestTask implements cc.c_2, Realm.Transaction, cc.d_2 {

    public final int type;
    public final String value;
    public ApiRequestTask(String value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public void h(Object object) {
        // On success, value is passed to the listener and the result is not read.
        String reqPlay = value;
        cd.g_2 result = (cd.g_2) object;
        AdListener listener = AdManager.bdbListener;
        if (listener == null) {
            r5.c_2.o("bdbListener");
            throw null;
        }
        listener.onRequestSuccess(reqPlay);
    }

    @Override
    public void execute(Realm realm) {
        // Always queries ReadBook rows whose bookcode equals value.
        RealmQuery query = FragmentExtensions.createQuery(value, "$bookcode", realm, "realm", realm, ReadBook.class);
        LoadHelper.queryInTransaction(query.a, query, "bookcode", value, 1);
    }

    @Override
    public Object a(Object obj) {
        switch (type) {
            // Types 2, 3 and 4 pick their own requests. Types 0, 1 and any other value send the
            // plain read-book update.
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
