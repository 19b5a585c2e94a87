/*
 * Callback bodies for book and note deletion. execute() runs as a Realm transaction: it clears the
 * save path and rental dates of each book in a list and writes a results set back. run() hands a
 * book to the view model's syncBook. accept() either updates a memo through an annotation saver
 * (kind 1) or, for any other kind, removes deleted notes and bookmark pages from a PDF view model
 * and reports the count. Each method reads its inputs by casting the three untyped fields, so an
 * instance only works in the one role its constructor values were chosen for.
 */
package app.ebook.handlers;

import android.view.View;

import app.epub.task.AnnotationViewModel;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.db.data.ReadBook;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;

import io.realm.RealmResults;
import io.realm.Realm;

import listener.AdListener;

import manager.AdManager;

import app.task.NoteItem;

import viewmodel.PdfViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Serves three callback roles: execute(), run() and accept(). What first, second and third hold depends on
 * which one is called and, for accept(), on kind; a mismatch fails at the casts.
 */
public final class BookDeleteAction implements Action, Consumer, Realm.Transaction {

    /**
     * Inputs captured at construction; they are final and are read only by casting inside
     * whichever callback is called.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the accept() branch: 1 for the memo update, any other value for the PDF note
     * deletion; execute() and run() never read it.
     */
    public final int kind;

    public BookDeleteAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void execute(Realm realm) {
        // The casts run before the null checks, so a value of the wrong type fails with
        // ClassCastException before any check runs.
        Iterable iterable = (List) this.first;
        Ref.ObjectRef refBox = (Ref.ObjectRef) this.second;
        RealmResults results = (RealmResults) this.third;

        Intrinsics.checkNotNullParameter(iterable, "$deleteList");
        Intrinsics.checkNotNullParameter(refBox, "$result");

        // Empty strings, not null, are written into the three fields of every book; an empty list
        // skips the loop and only the copy below runs.
        for (ReadBook bookData : (Iterable<ReadBook>) iterable) {
            bookData.setSavepath("");
            bookData.setRentstartdate("");
            bookData.setRentenddate("");
        }


        Objects.requireNonNull(realm);

        // A null results gives an empty list, so refBox.element is always set to a list, never left as
        // null.
        List list = realm.copyToRealmOrUpdate(results);

        // execute() returns nothing, so the list goes back to the caller through refBox.element.
        refBox.element = list;
    }

    @Override
    public void run() {
        BookViewModel viewModel = (BookViewModel) this.first;
        BDBBookInfo bookInfo = (BDBBookInfo) this.second;
        Function1 callback = (Function1) this.third;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(bookInfo, "$bookInfo");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // syncBook receives the callback unchanged, so whatever it reports goes straight to the
        // caller's function.
        viewModel.syncBook(bookInfo, callback);
    }

    @Override
    public void accept(Object it) {
        switch (this.kind) {
            case 1: {
                AnnotationViewModel.Saver saver = (AnnotationViewModel.Saver) this.first;
                Ref.ObjectRef note = (Ref.ObjectRef) this.second;
                BDBePubAnnotationItem memo = (BDBePubAnnotationItem) this.third;
                Pair pair = (Pair) it;
                Intrinsics.checkNotNullParameter(saver, "this$0");
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(memo, "$memo");
                Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$bdbNotes");
                List bdbNotes = (List) pair.getSecond();
                // note.element must hold a NoteItem or the cast fails.
                saver.updateMemo((NoteItem) note.element, memo);
                return;
            }
            default: {
                ArrayList deleteList = (ArrayList) this.first;
                PdfViewModel viewModel = (PdfViewModel) this.second;
                Function0 callback = (Function0) this.third;
                Pair pair = (Pair) it;
                Intrinsics.checkNotNullParameter(deleteList, "$deleteList");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(pair, "it");
                // Outer loop over the deleted notes; for each one, the inner search scans pdfNotes
                // for a note with the same id.
                Iterator iterator = deleteList.iterator();

                // Drop every deleted note from the view model's note list
                Object item;
                while (iterator.hasNext()) {
                    NoteItem deleted = (NoteItem) iterator.next();
                    Iterator noteIterator = viewModel.pdfNotes.iterator();

                    // Linear search: item ends as the first pdfNotes entry whose id equals the
                    // deleted id by Intrinsics.areEqual, which also treats two null ids as equal,
                    // or null when none matches. Only that first match is removed for each deleted
                    // note.
                    while (true) {
                        if (!noteIterator.hasNext()) {
                            item = null;
                            break;
                        }

                        Object candidate = noteIterator.next();
                        if (Intrinsics.areEqual(((NoteItem) candidate).id, deleted.id)) {
                            item = candidate;
                            break;
                        }
                    }

                    NoteItem found = (NoteItem) item;
                    if (found != null) {
                        viewModel.pdfNotes.remove(found);
                    }
                }

                // Second pass: notes of type 3 are gathered as bookmarks, whether or not a match
                // was found in pdfNotes above. Example: deleting notes of types 1 and 3, with the
                // type-3 note on page 12, collects one bookmark and removes 12 from bookmarkPages.
                ArrayList bookmarks = new ArrayList();
                Iterator deleteIterator = deleteList.iterator();

                while (deleteIterator.hasNext()) {
                    item = deleteIterator.next();
                    if (((NoteItem) item).type == 3) {
                        bookmarks.add(item);
                    }
                }

                Iterator bookmarkIterator = ((List) bookmarks).iterator();

                while (bookmarkIterator.hasNext()) {
                    Object next = bookmarkIterator.next();
                    NoteItem bookmark = (NoteItem) next;
                    // The boxed Integer makes this a remove(Object) call, so the page number is
                    // removed as a value and is never used as a position.
                    viewModel.bookmarkPages.remove(Integer.valueOf(bookmark.page));
                }

                // The viewer is redrawn only when at least one bookmark was deleted, and only if
                // the view exists.
                if (!bookmarks.isEmpty()) {
                    View pageView = viewModel.pdfViewer;
                    if (pageView != null) {
                        pageView.invalidate();
                    }
                }

                androidx.lifecycle.MutableLiveData message = viewModel.message;
                // The message starts with the deleted count, e.g. 3 for three notes, followed by
                // the label from bdbListener; it is posted together with FALSE.
                StringBuilder builder = (new StringBuilder()).append(deleteList.size()).append("건의 ");
                AdListener listener = AdManager.bdbListener;
                // If bdbListener was never set, this throws after pdfNotes and bookmarkPages have
                // already been changed, and the message, refresh, reload and callback are all
                // skipped.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }

                message.postValue(new Pair<>(builder.append(listener.getNoteLabel()).append("가 삭제되었습니다.").toString(), Boolean.FALSE));
                // The caller's callback runs last, after the note refresh and the reload have been
                // called.
                viewModel.refreshNotes();
                PdfViewModel.reload$default(viewModel, false, false, 3, null);
                callback.invoke();
                return;
            }
        }
    }
}
