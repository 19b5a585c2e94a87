/*
 * Holds per-book audio state and talks to the shared ad listener to fetch a reading position and
 * to build note records. syncBook runs the position request off the main thread and hands the
 * result back on the main thread through the given callback, tying the subscription to
 * disposables. createNote builds an AudioDrmInfo stamped with the current time. settingValue,
 * position and code are public mutable fields that other handlers write, and createNote prefers
 * settingValue over the book's own value once it is set.
 */
package app.ebook.handlers;

import manager.AdManager;

import listener.AdListener;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;
import app.audio.AudioDrmInfo;

import app.dispatch.CallbackAction;
import app.dispatch.DateFormatter;
import app.dispatch.SortTypes;

import app.epub.ReadingMode;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;

public final class BookViewModel {
    /**
     * Collects each subscription syncBook starts, so all of them can be disposed together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings, and
     * cancelling this job cancels every coroutine started in scope.
     */
    public final Job job = SupervisorKt.SupervisorJob(null);
    public final CoroutineScope scope;
    /**
     * Null until set; while null, createNote falls back to the book's own settingValue.
     */
    public Integer settingValue;
    public String code = "";
    public AudioDrmInfo position;

    public BookViewModel() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Scope runs on the main dispatcher under job, so its lifetime is tied to job.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
    }

    public final void syncBook(BDBBookInfo audioBookInfo, Function1<? super AudioDrmInfo, Unit> callback) {
        // Timestamp sent with the request, formatted as yyyy-MM-dd HH:mm:ss from the current date.
        String formatDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", SortTypes.currentDateFor("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)");
        AdListener adListener = AdManager.bdbListener;
        if (adListener != null) {
            // The request runs on the io scheduler and is mapped there. The success and error
            // handlers run on the main thread, and both receive callback.
            DisposableKt.addTo(adListener.requestPosition(audioBookInfo.bookId, formatDate).subscribeOn(Schedulers.io()).map(new ActionDispatcher(audioBookInfo, 0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventStoreTask(this, audioBookInfo, callback, 0), new CallbackAction(this, callback, 1)), this.disposables);
        } else {
            // bdbListener must be set on AdManager before syncBook is called; otherwise this
            // throws UninitializedPropertyAccessException and no request is made.
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
    }

    public final AudioDrmInfo createNote(BDBBookInfo bookInfo, int start, int end, int mode) {
        Integer num = settingValue;
        // Example: settingValue 3 with bookInfo.settingValue 1 gives a note carrying 3; with
        // settingValue null the note carries 1.
        return new AudioDrmInfo(bookInfo.bookId, num == null ? bookInfo.settingValue : num.intValue(), start, end, ReadingMode.Companion.fromValue(mode), DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", SortTypes.currentDateFor("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)"), bookInfo.bookType);
    }
}
