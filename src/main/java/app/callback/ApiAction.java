/*
 * Adapts one captured string key to three callback roles. As an RxJava Function it turns a request
 * object into a HomeAPI call. As a Consumer it forwards the key to the ad listener. As a Realm
 * transaction it either marks a note deleted or removes search-history rows.
 */
package app.callback;

import android.text.TextUtils;

import manager.AdManager;
import listener.AdListener;

import com.evdator.ebook.api.request.ReqDownload;
import com.evdator.ebook.api.request.ReqGetReadBookEdit;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Case;

/**
 * key is the single captured value for every interface. mode only matters in apply and execute.
 */
public final class ApiAction implements Consumer, Realm.Transaction, Function {
    public final int mode;
    public final String key;

    public ApiAction(String key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public Object apply(Object request) {
        // Mode 3 casts the input to ReqDownload. Every other mode, including 1, casts it to
        // ReqGetReadBookEdit, so passing the other request type throws ClassCastException.
        switch (this.mode) {
            case 3:
                return HomeAPI.requestDownload(this.key, (ReqDownload) request);
            default:
                return HomeAPI.requestReadBookEdit(this.key, (ReqGetReadBookEdit) request);
        }
    }

    @Override
    public void accept(Object value) {
        String identifier = this.key;
        // The emitted value must be a non-null Pair, but its contents are never read. Only the key
        // is passed on.
        Intrinsics.checkNotNullParameter((Pair) value, "it");
        // AdManager.bdbListener is a late-initialised static. If nothing has set it, the event is
        // not silently dropped; an UninitializedPropertyAccessException is thrown instead.
        AdListener adListener = AdManager.bdbListener;
        if (adListener != null) {
            adListener.onBdbEvent(identifier);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm r) {
        switch (this.mode) {
            // Mode 1 soft-deletes: the Note whose id exactly matches key gets status "D" and a
            // fresh timestamp rather than being removed. When no note matches, nothing is written.
            case 1:
                {
                    String id = this.key;
                    RealmQuery query = r.where(Note.class);
                    Note note = (Note) query.equalTo("id", id, Case.SENSITIVE).findFirst();
                    if (note != null) {
                        note.setStatus("D");
                        Date date = new Date();
                        String pattern = "yyyy-MM-dd HH:mm:ss";
                        if (TextUtils.isEmpty(pattern)) {
                            pattern = "yyyy-MM-dd HH:mm:ss";
                        }
                        // The timestamp is the current local time as year-month-day
                        // hour:minute:second with a 24-hour clock.
                        String formatDate = new SimpleDateFormat(pattern).format(date);
                        Intrinsics.checkNotNullExpressionValue(formatDate, "sdf.format(date)");
                        note.setDate(formatDate);
                    }
                    return;
                }
            default:
                {
                    // Every other mode deletes all SearchHistory rows with type 1 and a
                    // case-sensitive pk equal to key. Zero matches deletes nothing.
                    String pk = this.key;
                    RealmQuery query = r.where(SearchHistory.class);
                    query.equalTo("type", 1);
                    query.and();
                    query.equalTo("pk", pk, Case.SENSITIVE).findAll().deleteAllFromRealm();
                    return;
                }
        }
    }
}
