/*
 * Packs two captured objects and a mode into RxJava consumers and a Realm transaction used by
 * reader, font, edit and settings screens. execute ignores mode and always upserts a ReadBook
 * through a ReadBookModel, merging into the existing record when one with the same bookcode is
 * found. accept picks a branch by mode and casts primary and secondary to the types that branch
 * expects. In each branch it treats the emitted value as a Throwable and reacts by removing a
 * book, reporting a failed font download, retrying a font, tearing down a progress overlay or
 * rescheduling a settings subscription.
 */
package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import app.db.tx.ReadBookModel;
import app.dispatch.SortTypes;
import app.task.FontItem;
import app.listeners.BaseFontViewModel;
import app.listeners.BaseViewerViewModel;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import kotlin.ranges.RangesKt;

public final class DispatchAction implements Consumer, Realm.Transaction {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public DispatchAction(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm r) {
        // execute needs primary to be the ReadBookModel and secondary the new ReadBook, whatever
        // the mode. Any other pairing fails these casts.
        ReadBookModel this$0 = (ReadBookModel) this.primary;
        ReadBook $newBook = (ReadBook) this.secondary;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($newBook, "$newBook");
        String bookcode = $newBook.getBookcode();
        // A book without a bookcode cannot be matched, so a null bookcode throws before anything
        // is written.
        Intrinsics.checkNotNull(bookcode);
        ReadBook findByBookcode = this$0.findByBookcode(bookcode);
        // For an existing record, its fields are merged from the new book via update and that
        // record is written back. This branch stamps no updatedate itself.
        if (findByBookcode != null) {
            findByBookcode.update($newBook);
            r.insertOrUpdate(findByBookcode);
            return;
        }
        // Only a brand-new record gets updatedate set to the current time in yyyy-MM-dd HH:mm:ss
        // form before it is inserted.
        Date date = SortTypes.currentDateFor("yyyy-MM-dd HH:mm:ss");
        String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        Intrinsics.checkNotNullExpressionValue(formatDate, "sdf.format(date)");
        $newBook.setUpdatedate(formatDate);
        r.insertOrUpdate($newBook);
    }

    @Override
    public void accept(Object value) {
        switch (this.mode) {
            case 0:
                {
                    // Mode 0 removes the book whose key is secondary from the list callback,
                    // whatever the error was.
                    DispatchBookListCallback this$0 = (DispatchBookListCallback) this.primary;
                    String it = (String) this.secondary;
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    this$0.removeBook(it);
                    return;
                }
            case 1:
                {
                    Function1 $callback = (Function1) this.primary;
                    BaseFontViewModel this$0 = (BaseFontViewModel) this.secondary;
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter($callback, "$callback");
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    // Mode 1 reports false to the caller before clearing the downloading flag. The
                    // callback therefore runs while the model still reports a download in
                    // progress.
                    $callback.invoke(false);
                    this$0.setDownloading(false);
                    return;
                }
            case 2:
                {
                    BaseViewerViewModel this$0 = (BaseViewerViewModel) this.primary;
                    FontItem item = (FontItem) this.secondary;
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    Intrinsics.checkNotNullParameter(error, "it");
                    // Mode 2 retries the same font item on any error. The Throwable itself is not
                    // inspected.
                    this$0.retryFont(item);
                    return;
                }
            case 4:
                {
                    BookEditActivity this$0 = (BookEditActivity) this.primary;
                    Dialog dialog = (androidx.appcompat.app.AlertDialog) this.secondary;
                    Throwable error = (Throwable) value;
                    int zero = BookEditActivity.ZERO;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    Intrinsics.checkNotNullParameter(error, "it");
                    // instance is a late-initialised field. If it was never set this throws before
                    // cleanup, and the dialog stays open.
                    Activity activity = this$0.instance;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Child indices are walked from last to first so that removeView does not
                    // shift the positions still to be visited. For example, with 3 children,
                    // indices 2, 1 and 0 are checked in that order, and only views tagged
                    // progress_2312731 are removed.
                    Iterator it2 = RangesKt.downTo(root.getChildCount() - 1, 0).iterator();
                    while (it2.hasNext()) {
                        View v = root.getChildAt(((IntIterator) it2).nextInt());
                        if (v != null && Intrinsics.areEqual("progress_2312731", v.getTag())) {
                            root.removeView(v);
                        }
                    }
                    // The dialog is dismissed and the error handed to ReadBookManager only after
                    // the overlay views are gone.
                    dialog.dismiss();
                    ReadBookManager.Companion.handleError(this$0, error);
                    return;
                }
            default:
                {
                    // Any other mode treats primary as SettingActivity and secondary as the
                    // DialogInterface. It re-subscribes after a delay with that dialog and ignores
                    // the error.
                    SettingActivity this$0 = (SettingActivity) this.primary;
                    DialogInterface dialog = (DialogInterface) this.secondary;
                    Throwable error = (Throwable) value;
                    int defaultValue = SettingActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
                    this$0.subscribeAfterDelay(dialog);
                    return;
                }
        }
    }
}
