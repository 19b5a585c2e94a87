/*
 * Handles two asynchronous results, chosen by kind. For kind 0 it receives a last-read record and
 * a note list, copies the record's page into the book view model, and passes the record to a
 * callback only when its date is newer than the book's update date; otherwise it passes null. For
 * any other kind it handles a deletion response on the book edit screen. On result 0 it deletes
 * each book code through syncManager, removes the selected books from the list, clears the
 * progress overlay and the dialog, then either stays open with a refreshed view or finishes with
 * result 1000 when no books remain.
 */
package app.ebook.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.BookEditBinding;

import app.bookedit.listener.SelectedBookPredicate;

import app.registry.ServiceRegistry;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;
import app.audio.AudioDrmInfo;

import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

/**
 * accept() handles a result according to kind.
 */
public final class EventStoreTask implements Consumer {

    /**
     * Cast inside accept() by kind: for kind 0 a view model, book info and callback; otherwise a
     * holder for the book codes, the edit activity and a dialog.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EventStoreTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(Object value) throws ParseException {
        switch (this.kind) {
            case 0: {
                BookViewModel viewModel = (BookViewModel) this.first;
                BDBBookInfo bookInfo = (BDBBookInfo) this.second;
                Function1 callback = (Function1) this.third;
                Pair pair = (Pair) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(pair, "$dstr$lastBook$noteList");

                AudioDrmInfo lastBook = (AudioDrmInfo) pair.getFirst();
                // Only the list's size is read from the second value here; the notes themselves
                // are not used in this branch.
                Intrinsics.stringPlus("noteList.size: ", ((List) pair.getSecond()).size());

                String date = bookInfo.updateDate;
                String date2 = lastBook.date;
                Intrinsics.checkNotNullParameter(date, "date");
                Intrinsics.checkNotNullParameter(date2, "date2");

                // Newer when only the second date is set, or it is later than the first
                boolean isNewer = false;
                // The outer test is false only when date is blank and date2 is not, which is the
                // newer case in the else branch. When both are blank, or only date2 is blank,
                // isNewer stays false.
                if (!StringsKt.isBlank(date) || StringsKt.isBlank(date2)) {
                    if (!StringsKt.isBlank(date) && !StringsKt.isBlank(date2)) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date parsed = format.parse(date);
                        // The second date must be strictly later; equal times are not newer. Both
                        // dates must match the pattern or parse throws ParseException out of accept().
                        if (format.parse(date2).getTime() - parsed.getTime() > 0L) {
                            isNewer = true;
                        }
                    }
                } else {
                    isNewer = true;
                }

                // The page is stored on the view model and on position whether or not the record
                // is newer.
                int page = lastBook.page;
                viewModel.settingValue = page;
                AudioDrmInfo position = viewModel.position;
                if (position != null) {
                    position.page = page;
                }

                // The callback runs exactly once: with the record when it is newer, with null
                // otherwise.
                if (isNewer) {
                    callback.invoke(lastBook);
                } else {
                    callback.invoke(null);
                }
                return;
            }
            default: {
                Ref.ObjectRef bookCode = (Ref.ObjectRef) this.first;
                BookEditActivity editActivity = (BookEditActivity) this.second;
                Dialog dialog = (Dialog) this.third;
                // The result is read through the ResBaseObject type; only result 0 goes on, and
                // any other value leaves the dialog and the list untouched.
                ResBaseObject response = (ResDonload) value;
                int zero = BookEditActivity.ZERO;
                Intrinsics.checkNotNullParameter(bookCode, "$bookCode");
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(response, "it");
                if (response.getResult() == 0) {
                    // A comma means several codes, e.g. "a,b" deletes a and b separately; without
                    // one, the whole string is a single code. The split keeps every piece,
                    // including an empty piece between adjacent commas.
                    if (StringsKt.indexOf((CharSequence) bookCode.element, ",", 0, false) != -1) {
                        for (String code : (List<String>) StringsKt.split((CharSequence) bookCode.element, new String[]{","}, false, 0)) {
                            ServiceRegistry registry = ServiceRegistry.INSTANCE;
                            ServiceRegistry.syncManager.deleteBook(code);
                        }
                    } else {
                        ServiceRegistry registry = ServiceRegistry.INSTANCE;
                        ServiceRegistry.syncManager.deleteBook((String) bookCode.element);
                    }

                    // Books matched by SelectedBookPredicate are removed from the list in place,
                    // and the count label is reset to 0.
                    CollectionsKt.removeAll(editActivity.books, SelectedBookPredicate.INSTANCE);
                    BookEditBinding binding = editActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.countText.setText("0");
                    // If books remain, the screen stays open with the view mode reapplied; if none
                    // remain, result 1000 is set and the activity finishes.
                    if (editActivity.books.size() > 0) {
                        editActivity.applyViewMode(editActivity.viewMode);
                        Activity instance = editActivity.activity;
                        if (instance == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }

                        ViewGroup content = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                        // The index range is fixed from the child count taken before the loop.
                        // After a removal, later indexes can lie past the end, where getChildAt
                        // returns null and the null check skips them. Only children tagged with
                        // exactly this string are removed.
                        Iterator childIndexes = RangesKt.until(0, content.getChildCount()).iterator();
                        while (childIndexes.hasNext()) {
                            View child = content.getChildAt((Integer) childIndexes.next());
                            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                                content.removeView(child);
                            }
                        }

                        // The dialog is dismissed only after the overlay removal; if activity was
                        // unset, the throw above skips both.
                        dialog.dismiss();
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(editActivity, "도서가 삭제 되었습니다.", 0).show();
                    } else {
                        // The result is set before finish() so that the caller receives 1000.
                        editActivity.setResult(1000);
                        Activity instance = editActivity.activity;
                        if (instance == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }

                        ViewGroup content = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                        Iterator childIndexes = RangesKt.until(0, content.getChildCount()).iterator();
                        while (childIndexes.hasNext()) {
                            View child = content.getChildAt((Integer) childIndexes.next());
                            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                                content.removeView(child);
                            }
                        }

                        dialog.dismiss();
                        editActivity.finish();
                    }
                }

                return;
            }
        }
    }
}
