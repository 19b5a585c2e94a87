/*
 * Serves two unrelated callbacks that share three untyped fields, whose meaning depends on which
 * interface method is called. As a Realm transaction, execute marks a stored ReadBook as
 * downloaded, stamps the download time, and copies the rental dates, the DRM and a missing order
 * number from the fetched Info. It may then launch background status jobs on the IO dispatcher. As
 * an Rx error consumer, accept redraws the view's annotations from the cached list and posts a
 * count-based deletion notice before running a callback. Building it for one role and calling the
 * other fails at the first cast.
 */
package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.api.Info;
import com.evdator.ebook.db.data.ReadBook;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.db.tx.ReadBookModel;
import app.db.tx.UpdateDownloadStatusCleanupJob;
import app.db.tx.UpdateDownloadStatusJob;
import io.realm.Realm;
import listener.AdListener;
import manager.AdManager;
import ui.util.DateParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import io.reactivex.functions.Consumer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

public final class BookDownloadUpdater
        implements Realm.Transaction,
        Consumer
{
    /**
     * Holds a ReadBookModel for execute, or an AnnotationViewModel for accept.
     */
    public final Object owner;
    /**
     * Holds the book code String for execute, or the ArrayList of deleted codes for accept.
     */
    public final Object key;
    /**
     * Holds the fetched Info for execute, or the Function0 callback for accept.
     */
    public final Object info;

    public BookDownloadUpdater(Object owner, Object key, Object info) {
        this.owner = owner;
        this.key = key;
        this.info = info;
    }

    @Override
    public void execute(final Realm realm) {
        final ReadBookModel model = (ReadBookModel) this.owner;
        final String pk = (String) this.key;
        final Info bookInfo = (Info) this.info;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(pk, "$pk");
        Intrinsics.checkNotNullParameter(bookInfo, "$info");
        final ReadBook findByBookcode = model.findByBookcode(pk);
        // If no row is stored for the code, the transaction changes nothing and launches no job.
        if (findByBookcode != null) {
            findByBookcode.setIsdownload("Y");
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The stamp is formatted in the ROK zone id, so the stored download time does not
            // follow the device's default zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("ROK"));
            final String format = simpleDateFormat.format(Calendar.getInstance(Locale.KOREA).getTime());
            Intrinsics.checkNotNullExpressionValue(format, "sdf.format(Calendar.getI\u2026tance(Locale.KOREA).time)");
            findByBookcode.setDownload(format);
            findByBookcode.setRentstartdate(String.valueOf(bookInfo.getRentStartDate()));
            findByBookcode.setRentenddate(String.valueOf(bookInfo.getRentEndDate()));
            findByBookcode.setDrm(bookInfo.getDrm());
            boolean hasOrderno = true;
            final String orderno = findByBookcode.getOrderno();
            // An existing non-blank order number is kept. Only a null or blank one is replaced
            // from Info.
            if (orderno == null || StringsKt.isBlank(orderno)) {
                findByBookcode.setOrderno(bookInfo.getOrderno());
            }
            final Ref.ObjectRef ref = new Ref.ObjectRef();
            final String savepath = findByBookcode.getSavepath();
            // A null or blank save path becomes an empty string before the jobs receive it through
            // the shared ref.
            ref.element = ((savepath == null || StringsKt.isBlank(savepath)) ? "" : findByBookcode.getSavepath());
            final String orderno2 = findByBookcode.getOrderno();
            if (orderno2 == null || StringsKt.isBlank(orderno2)) {
                hasOrderno = false;
            }
            // The status job starts only if an order number exists after the fill-in above. If
            // Info also had none, nothing is launched.
            if (hasOrderno) {
                // Each launch uses a new IO scope and is not awaited, so the job may run after
                // this transaction has returned.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateDownloadStatusJob(ref, null));
            }
            // The end date is read back from the row, which now holds the value just copied from
            // Info. It is parsed with the same pattern used for the download stamp.
            final Date rentEndDate = DateParser.parse("yyyy-MM-dd HH:mm:ss", String.valueOf(findByBookcode.getRentenddate()));
            // Rental period has not ended yet (difference in whole days)
            if ((Calendar.getInstance().getTime().getTime() - rentEndDate.getTime()) / 86400000L <= 0L) {
                // Integer division truncates toward zero, so a time up to one day past the end
                // still yields 0. For example, 12 hours after the end gives 43200000 / 86400000 =
                // 0, and the cleanup job is launched.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateDownloadStatusCleanupJob(ref, null));
            }
        }
    }

    @Override
    public void accept(Object obj) {
        AnnotationViewModel viewModel = (AnnotationViewModel) this.owner;
        ArrayList delCodeList = (ArrayList) this.key;
        Function0 callback = (Function0) this.info;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(delCodeList, "$delCodeList");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(error, "it");
        BDBePubView view = viewModel.epubView;
        // The cached annotationItems are reapplied to the view as a whole, so the view shows
        // whatever the cache currently holds.
        if (view != null) {
            view.RecalAnnotation(viewModel.annotationItems);
        }

        androidx.lifecycle.MutableLiveData messages = viewModel.messageEvent;
        StringBuilder builder = new StringBuilder();
        // The message starts with the number of deleted codes. Three codes give "3건의 ", followed
        // by the annotation label and the fixed notice.
        builder.append(delCodeList.size());
        builder.append("건의 ");
        AdListener listener = AdManager.bdbListener;
        // With no bdbListener set this path throws, so no message is posted and callback.invoke() is
        // never reached.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        builder.append(listener.getAnnotationLabel());
        builder.append("가 삭제되었습니다.");
        messages.postValue(new Pair<>(builder.toString(), Boolean.FALSE));
        callback.invoke();
    }

}
