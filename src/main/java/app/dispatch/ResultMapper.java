/*
 * Shared callbacks selected by id, with the public constants naming each role; apply maps one
 * RxJava value to another for that role. Most branches pass the value to a HomeAPI or API
 * converter. Ids 1 and 2 turn Realm results into plain lists, and id 0 passes a string through
 * while signalling a data change. execute and accept ignore the id, so every constant used as a
 * Realm transaction deletes all Category rows, and every one used as a Consumer discards the
 * error.
 */
package app.dispatch;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetReadBookList;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.notifications.PushFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import download.DownloadEvent;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.Triple;


import kotlin.jvm.internal.Intrinsics;

import ui.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResultMapper implements Function, Realm.Transaction, Consumer {
    public static final ResultMapper DEVICE_LIST;
    public static final ResultMapper DOWNLOAD;
    public static final ResultMapper FALLBACK;
    public static final ResultMapper FONT_LIST;
    public static final ResultMapper IDENTITY;
    public static final ResultMapper NOTE_LIST;
    public static final ResultMapper READ_BOOK_LIST;
    public static final ResultMapper REPORT_LIST;
    public static final ResultMapper SEPTUPLE;
    public final int $id;

    static {
        IDENTITY = new ResultMapper(0);
        NOTE_LIST = new ResultMapper(1);
        FONT_LIST = new ResultMapper(2);
        SEPTUPLE = new ResultMapper(3);
        REPORT_LIST = new ResultMapper(5);
        READ_BOOK_LIST = new ResultMapper(6);
        DOWNLOAD = new ResultMapper(7);
        DEVICE_LIST = new ResultMapper(8);
        FALLBACK = new ResultMapper(9);
    }

    public ResultMapper(int id) {
        this.$id = id;
    }

    @Override
    public Object apply(Object object) {
        switch (this.$id) {
            // default is written first, but Java still matches the case labels. It runs only for
            // ids without a label, which among the constants are DEVICE_LIST (8) and FALLBACK (9);
            // both map a Triple to a reading-note update request.
            default: {
                return HomeAPI.createReadingNoteListUpdateRequest((Triple)object);
            }
            case 7: {
                return HomeAPI.prepareDelDownload((ResDonload)object);
            }
            case 6: {
                return HomeAPI.toReadBookList((ResGetReadBookList)object);
            }
            case 5: {
                return HomeAPI.toReadBookReportList((ResGetReportList)object);
            }
            case 3: {
                return API.toDeclarationRequest((Septuple)object);
            }
            case 2: {
                RealmResults fontList = (RealmResults)object;
                Intrinsics.checkNotNullExpressionValue(fontList, "fontList");
                // Capacity is the results' size when they form a Collection, else 10. The loop
                // keeps query order and maps each Font one to one.
                ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fontList, 10));
                Iterator iterator = fontList.iterator();
                while (iterator.hasNext()) {
                    Font font = (Font)iterator.next();
                    Intrinsics.checkNotNullExpressionValue(font, "font");
                    collection.add(CollectionsUtil.mapFont(font));
                }
                return collection;
            }
            case 1: {
                RealmResults notes = (RealmResults)object;
                Intrinsics.checkNotNullExpressionValue(notes, "notes");
                ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notes, 10));
                Iterator iterator = notes.iterator();
                while (iterator.hasNext()) {
                    Note note = (Note)iterator.next();
                    Intrinsics.checkNotNullExpressionValue(note, "note");
                    collection.add(CollectionsUtil.mapNote(note));
                }
                return collection;
            }
            // IDENTITY's label has no body, so control leaves the switch and reaches the code
            // below.
            case 0: 
        }
        // Throws ClassCastException for a non-String value; otherwise the string is returned
        // unchanged after DATA_CHANGED is pushed on stateRelay.
        object = (String)object;
        Intrinsics.checkNotNullParameter(object, "it");
        BookDownloadQueue.stateRelay.onNext(DownloadEvent.DATA_CHANGED);
        return object;
    }

    @Override
    public void execute(Realm realm) {
        Intrinsics.checkNotNullExpressionValue(realm, "bgRealm");
        realm.where(Category.class).findAll().deleteAllFromRealm();
    }

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable)object;
        int position = PushFragment.DEFAULT_POSITION;
        // Only the null check runs. Subscribing with this consumer keeps the error from reaching
        // RxJava's default error handler, and nothing else happens.
        Intrinsics.checkNotNullParameter(throwable, "it");
    }
}
