/*
 * Bundles several small callbacks in one class. Each instance holds two captured values and an id,
 * and can be passed where RxJava expects a Function or Consumer or where Realm expects a
 * Transaction. apply copies a downloaded stream to the file path the auth helper reports, execute
 * inserts a category selection, and accept picks one of several handlers by id. The types of first
 * and second depend on the method and id an instance is built for, so a mismatched pairing fails
 * with ClassCastException when the callback runs.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbevia.UnDrmAuthHelper;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

import app.ebook.handlers.BookViewModel;
import app.epub.task.AnnotationViewModel;
import app.sync.ReadBookManager;
import app.wire.ViewFinder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.IntIterator;

import download.BookDownloadItem;

import manager.AdManager;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;

import kotlin.Pair;
import kotlin.Unit;

import listener.AdListener;

import app.task.NoteItem;

import kotlin.ranges.IntProgressionIterator;

import app.data.EpubRepository;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.ranges.RangesKt;

public final class CallbackAction implements Function, Consumer, Realm.Transaction {
    /**
     * Only accept reads this. Ids 1, 2, 3 and 5 have their own branches, and every other id,
     * including 4, runs the device-list branch; apply and execute ignore it.
     */
    public final int $id;
    public final Object first;
    public final Object second;

    public CallbackAction(Object first, Object second, int id) {
        this.$id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object object) {
        UnDrmAuthHelper unDrmAuthHelper = (UnDrmAuthHelper)this.first;
        BookDownloadItem bookDownloadItem = (BookDownloadItem)this.second;
        Pair pair = (Pair)object;
        // Each Intrinsics check throws at once if a captured value or the argument is null, before
        // any copying starts.
        Intrinsics.checkNotNullParameter(unDrmAuthHelper, "$client");
        Intrinsics.checkNotNullParameter(bookDownloadItem, "$job");
        Intrinsics.checkNotNullParameter(pair, "$dstr$fileSize$stream");
        // The Pair carries the file size first and the open stream second. Both go to
        // BookDownloadQueue.copyToFile with the target path, and its return value becomes the
        // mapped result.
        long fileSize = ((Number)pair.getFirst()).longValue();
        InputStream stream = (InputStream)pair.getSecond();
        BookDownloadQueue bookDownloadQueue = BookDownloadQueue.instance;
        object = unDrmAuthHelper.getDownloadFilePath();
        // Throws if the helper has no download path, so the copy never runs with a null target.
        Intrinsics.checkNotNull(object);
        return bookDownloadQueue.copyToFile(fileSize, stream, (String)object, bookDownloadItem);
    }

    @Override
    public void execute(Realm realm) {
        String code = (String)this.first;
        CategorySelectType type = (CategorySelectType)this.second;
        Intrinsics.checkNotNullParameter(code, "$code");
        Intrinsics.checkNotNullParameter(type, "$type");
        // Runs inside the transaction Realm opens for execute, and the row stores the enum's
        // getValue() rather than the enum itself.
        CategorySelect categorySelect = new CategorySelect();
        categorySelect.setCode(code);
        categorySelect.setType(type.getValue());
        realm.insert(categorySelect);
    }

    @Override
    public void accept(Object object) {
        switch (this.$id) {
            // Error path for a sync: the callback is still invoked, with null, so the caller gets
            // an answer even though no result exists.
            case 1: {
                BookViewModel bookViewModel = (BookViewModel)this.first;
                Function1 callback = (Function1)this.second;
                Throwable throwable = (Throwable)object;
                Intrinsics.checkNotNullParameter(bookViewModel, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(throwable, "it");
                Intrinsics.stringPlus("onSyncFinished error: ", throwable.getMessage());
                callback.invoke(null);
                return;
            }
            // Error handler that still applies queued deletes locally. For each note, every
            // annotation whose AnnotationId equals the note's code is reported to bdbListener and
            // removed from annotationItems. The note is then dropped whether or not anything
            // matched, so delCodeList ends empty.
            case 2: {
                ArrayList delCodeList = (ArrayList)this.first;
                AnnotationViewModel annotationViewModel = (AnnotationViewModel)this.second;
                Throwable throwable = (Throwable)object;
                Intrinsics.checkNotNullParameter(delCodeList, "$delCodeList");
                Intrinsics.checkNotNullParameter(annotationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                Iterator iterator = delCodeList.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "delCodeList.iterator()");
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(next, "iter.next()");
                    NoteItem noteItem = (NoteItem)next;
                    Iterator<BDBePubAnnotationItem> annotationIterator = annotationViewModel.annotationItems.iterator();
                    Intrinsics.checkNotNullExpressionValue(annotationIterator, "mAnnotationList.iterator()");
                    while (annotationIterator.hasNext()) {
                        // The inner loop keeps going after a match, so every annotation sharing
                        // that id is removed; areEqual also counts two nulls as equal, and then
                        // the checkNotNull below throws.
                        if (!Intrinsics.areEqual(noteItem.code, annotationIterator.next().AnnotationId)) continue;
                        AdListener adListener = AdManager.bdbListener;
                        // bdbListener must be set before the first match, otherwise this throws
                        // UninitializedPropertyAccessException.
                        if (adListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                            throw null;
                        }
                        String code = noteItem.code;
                        Intrinsics.checkNotNull(code);
                        adListener.deleteAnnotation(code);
                        // Removing through the iterators keeps both lists free of
                        // ConcurrentModificationException.
                        annotationIterator.remove();
                    }
                    iterator.remove();
                }
                return;
            }
            // Each Unit emission writes the captured sync data through the repository's
            // updateReadBook.
            case 3: {
                EpubRepository readBookUpdater = (EpubRepository)this.first;
                ReqSetReadBookUpdate.Book syncData = (ReqSetReadBookUpdate.Book)this.second;
                Unit unit = (Unit)object;
                Intrinsics.checkNotNullParameter(readBookUpdater, "this$0");
                Intrinsics.checkNotNullParameter(syncData, "$syncData");
                Intrinsics.checkNotNullParameter(unit, "it");
                readBookUpdater.updateReadBook(syncData);
                return;
            }
            // Error path while editing a book: it removes progress overlays from the activity's
            // content view, dismisses the dialog, then hands the error to ReadBookManager.
            case 5: {
                BookEditActivity bookEditActivity = (BookEditActivity)this.first;
                Dialog dialog = (androidx.appcompat.app.AlertDialog)this.second;
                Throwable throwable = (Throwable)object;
                int zero = BookEditActivity.ZERO;
                Intrinsics.checkNotNullParameter(bookEditActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(throwable, "it");
                BookEditActivity activity = bookEditActivity.activity;
                // The activity field must be set; a null value throws
                // UninitializedPropertyAccessException before any view is touched.
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                ViewGroup group = (ViewGroup)ViewFinder.find(activity, android.R.id.content);
                // Child indexes are walked from last to first, so removing a child never shifts
                // one not yet visited. With three children it visits 2, 1, 0; with none,
                // downTo(-1, 0) is empty.
                Iterator iterator = RangesKt.downTo(group.getChildCount() - 1, 0).iterator();
                while (((IntProgressionIterator)iterator).hasNext()) {
                    View view = group.getChildAt(((IntIterator)iterator).nextInt());
                    if (view == null || !Intrinsics.areEqual("progress_2312731", view.getTag())) continue;
                    group.removeView(view);
                }
                dialog.dismiss();
                ReadBookManager.Companion.handleError(bookEditActivity, throwable);
                return;
            }
            // Handles a device-list response for every id without its own case. It refreshes the
            // adapter, removes the tagged progress overlays in the same reverse order, and shows a
            // toast; the response is only null-checked.
            default: {
                RecyclerView.Adapter adapter = (DeviceManagerActivity.DeviceAdapter)this.first;
                Activity activity = (DeviceManagerActivity)this.second;
                ResDeviceList deviceList = (ResDeviceList)object;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(activity, "this$1");
                Intrinsics.checkNotNullParameter(deviceList, "it");
                adapter.notifyDataSetChanged();
                ViewGroup group = (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = RangesKt.downTo(group.getChildCount() - 1, 0).iterator();
                while (((IntProgressionIterator)iterator).hasNext()) {
                    View view = group.getChildAt(((IntIterator)iterator).nextInt());
                    if (view == null || !Intrinsics.areEqual("progress_2312731", view.getTag())) continue;
                    group.removeView(view);
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, "\uae30\uae30 \uc774\ub984\uc774 \ubcc0\uacbd \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", 0).show();
                return;
            }
        }
    }
}
