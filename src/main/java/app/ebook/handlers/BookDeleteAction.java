package app.ebook.handlers;

import android.view.View;

import app.epub.task.AnnotationViewModel;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.db.data.ReadBook;

import bookinfo.AudioBookInfo;

import io.realm.g0_2;
import io.realm.internal.Util;
import io.realm.l0_2;
import io.realm.o_2;
import io.realm.z_2;

import listener.AdListener;

import manager.AdManager;

import note.NoteItem;

import pdf.PdfViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Serves three callback roles: e(), run() and h(). What first, second and third hold depends on
 * which one is called and, for h(), on kind; a mismatch fails at the casts.
 */
public final class BookDeleteAction implements cc.a_2, cc.c_2, z_2.a_2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public BookDeleteAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void e(z_2 realm) {
        Iterable iterable = (List) this.first;
        md.l_2 refBox = (md.l_2) this.second;
        l0_2 results = (l0_2) this.third;

        r5.c_2.h(iterable, "$deleteList");
        r5.c_2.h(refBox, "$result");

        // Clears the save path and rental dates on every ReadBook in the delete list before any
        // result copying starts.
        for (ReadBook bookData : (Iterable<ReadBook>) iterable) {
            bookData.setSavepath("");
            bookData.setRentstartdate("");
            bookData.setRentenddate("");
        }

        // No import flags are passed to the copies made below.
        o_2[] importFlags = new o_2[0];

        Objects.requireNonNull(realm);

        ArrayList list;
        // A null results gives an empty list, so refBox.f is always set to a list, never left as
        // null.
        if (results != null) {
            list = new ArrayList<>(results.size());
            HashMap cache = new HashMap<>();
            Set flags = Util.b(importFlags);
            Iterator iterator = results.iterator();

            while (iterator.hasNext()) {
                g0_2 model = (g0_2) iterator.next();
                realm.o(model);
                // The same cache map and flag set are passed for every model in this loop.
                list.add(realm.v(model, true, cache, flags));
            }
        } else {
            list = new ArrayList<>(0);
        }

        // e() returns nothing, so the list goes back to the caller through refBox.f.
        refBox.f = list;
    }

    @Override
    public void run() {
        BookViewModel viewModel = (BookViewModel) this.first;
        AudioBookInfo bookInfo = (AudioBookInfo) this.second;
        ld.l_2 callback = (ld.l_2) this.third;
        r5.c_2.h(viewModel, "this$0");
        r5.c_2.h(bookInfo, "$bookInfo");
        r5.c_2.h(callback, "$callback");

        // Expects a BookViewModel, an AudioBookInfo and a callback, in that order of fields.
        viewModel.syncBook(bookInfo, callback);
    }

    @Override
    public void h(Object it) {
        // kind 1 saves a memo; every other kind, 0 included, runs the PDF note deletion.
        switch (this.kind) {
            case 1: {
                AnnotationViewModel.Saver saver = (AnnotationViewModel.Saver) this.first;
                md.l_2 note = (md.l_2) this.second;
                BDBePubAnnotationItem memo = (BDBePubAnnotationItem) this.third;
                cd.g_2 pair = (cd.g_2) it;
                r5.c_2.h(saver, "this$0");
                r5.c_2.h(note, "$note");
                r5.c_2.h(memo, "$memo");
                r5.c_2.h(pair, "$dstr$_u24__u24$bdbNotes");
                List bdbNotes = (List) pair.g;
                // note.f must hold a NoteItem or the cast fails.
                saver.updateMemo((NoteItem) note.f, memo);
                return;
            }
            default: {
                ArrayList deleteList = (ArrayList) this.first;
                PdfViewModel viewModel = (PdfViewModel) this.second;
                ld.a_2 callback = (ld.a_2) this.third;
                cd.g_2 pair = (cd.g_2) it;
                r5.c_2.h(deleteList, "$deleteList");
                r5.c_2.h(viewModel, "this$0");
                r5.c_2.h(callback, "$callback");
                r5.c_2.h(pair, "it");
                Iterator iterator = deleteList.iterator();

                // Drop every deleted note from the view model's note list
                Object item;
                while (iterator.hasNext()) {
                    NoteItem deleted = (NoteItem) iterator.next();
                    // Linear scan for each deleted item, so cost grows as deleted count times note
                    // count. Only the first note with a matching id is removed.
                    Iterator noteIterator = viewModel.notes.iterator();

                    while (true) {
                        if (!noteIterator.hasNext()) {
                            item = null;
                            break;
                        }

                        Object candidate = noteIterator.next();
                        if (r5.c_2.c(((NoteItem) candidate).id, deleted.id)) {
                            item = candidate;
                            break;
                        }
                    }

                    NoteItem found = (NoteItem) item;
                    if (found != null) {
                        viewModel.notes.remove(found);
                    }
                }

                ArrayList bookmarks = new ArrayList();
                Iterator deleteIterator = deleteList.iterator();

                while (deleteIterator.hasNext()) {
                    item = deleteIterator.next();
                    // Deleted notes of type 3 are treated as bookmarks, and their pages are
                    // cleared below.
                    if (((NoteItem) item).type == 3) {
                        bookmarks.add(item);
                    }
                }

                Iterator bookmarkIterator = ((List) bookmarks).iterator();

                while (bookmarkIterator.hasNext()) {
                    Object next = bookmarkIterator.next();
                    NoteItem bookmark = (NoteItem) next;
                    // Boxing selects remove(Object), so the page number is removed as a value,
                    // never used as an index.
                    viewModel.bookmarkPages.remove(Integer.valueOf(bookmark.page));
                }

                // Redraws only when at least one bookmark was deleted and a page view exists.
                if (!bookmarks.isEmpty()) {
                    View pageView = viewModel.pageView;
                    if (pageView != null) {
                        pageView.invalidate();
                    }
                }

                androidx.lifecycle.s_2 message = viewModel.message;
                // The message starts with the deleted count. With 2 deletions it begins "2건의 ",
                // followed by the note label.
                StringBuilder builder = (new StringBuilder()).append(deleteList.size()).append("건의 ");
                AdListener listener = AdManager.bdbListener;
                // bdbListener must be set by now. If it is null, the throw stops the handler after
                // the lists have already been changed.
                if (listener == null) {
                    r5.c_2.o("bdbListener");
                    throw null;
                }

                message.l(new cd.g_2<>(builder.append(listener.getNoteLabel()).append("가 삭제되었습니다.").toString(), Boolean.FALSE));
                viewModel.refreshNotes();
                PdfViewModel.reload$default(viewModel, false, false, 3, null);
                // The callback runs last, after the refresh and the reload request.
                callback.b();
                return;
            }
        }
    }
}
