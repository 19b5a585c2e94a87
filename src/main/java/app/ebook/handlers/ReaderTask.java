/*
 * One class serves either as a Realm transaction or as an RxJava consumer of a Throwable, with
 * first, second and third holding the captured values its branch needs. As a transaction it writes
 * two user flags onto the first stored User. As a consumer, kind 0 calls BookViewModel.syncBook
 * again, kind 1 saves a memo through AnnotationViewModel.Saver, and any other kind removes notes
 * from a PdfViewModel and posts a deletion message. Each branch casts the slots in its own order,
 * so the constructor arguments must be passed in the order that branch reads them.
 */
package app.ebook.handlers;

import android.view.View;

import app.epub.task.AnnotationViewModel;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.db.data.User;

import viewmodel.PdfViewModel;

import manager.AdManager;

import io.realm.Realm;
import io.realm.RealmQuery;

import listener.AdListener;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;

import app.task.NoteItem;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReaderTask implements Consumer, Realm.Transaction {
    /**
     * Picks the consumer branch; execute ignores it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * What a request hands back to its callback; a failed request passes its Error (see
     * app.ebook.handlers.ActionDispatcher kind 11).
     */
    public abstract static class Result {
        public static final class Error extends Result {
            public final Throwable error;

            public Error(Throwable error) {
                this.error = error;
            }
        }
    }

    public ReaderTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        // Queries the Realm held in first rather than the realm argument passed in.
        Realm realmInstance = (Realm) this.first;
        String uisPwFlag = (String) this.second;
        String umPwChange = (String) this.third;
        Intrinsics.checkNotNullParameter(realmInstance, "$realm");
        Intrinsics.checkNotNullParameter(uisPwFlag, "$uisPwFlag");
        Intrinsics.checkNotNullParameter(umPwChange, "$umPwChange");
        // Only the first User row is updated; with no row, nothing is written and no error is
        // raised.
        User user = (User) realmInstance.where(User.class).findFirst();
        if (user != null) {
            user.setUisPwFlag(uisPwFlag);
        }
        if (user != null) {
            user.setUmPwChange(umPwChange);
        }
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object noteItem;
        switch (this.kind) {
            case 0:
                // Kind 0: for any error, syncBook is called again with the same book and callback,
                // so each failure starts a new request.
                BookViewModel bookViewModel = (BookViewModel) this.first;
                BDBBookInfo audioBookInfo = (BDBBookInfo) this.second;
                Function1 positionCallback = (Function1) this.third;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(bookViewModel, "this$0");
                Intrinsics.checkNotNullParameter(audioBookInfo, "$bookInfo");
                Intrinsics.checkNotNullParameter(positionCallback, "$callback");
                Intrinsics.checkNotNullParameter(error, "it");
                bookViewModel.syncBook(audioBookInfo, positionCallback);
                return;
            case 1:
                // Kind 1: the memo is still saved through the saver when an error arrives.
                AnnotationViewModel.Saver saver = (AnnotationViewModel.Saver) this.first;
                Ref.ObjectRef noteRef = (Ref.ObjectRef) this.second;
                BDBePubAnnotationItem memo = (BDBePubAnnotationItem) this.third;
                Throwable memoError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(saver, "this$0");
                Intrinsics.checkNotNullParameter(noteRef, "$note");
                Intrinsics.checkNotNullParameter(memo, "$memo");
                Intrinsics.checkNotNullParameter(memoError, "it");
                // The note is taken from noteRef.element when the handler runs, not when the task was
                // built.
                saver.saveMemo((NoteItem) noteRef.element, memo);
                return;
            default:
                // Default kind: for each item in deleteList, the first note in pdfNotes with the
                // same id is removed; items with no match are skipped.
                ArrayList deleteList = (ArrayList) this.first;
                PdfViewModel pdfViewModel = (PdfViewModel) this.second;
                Function0 doneCallback = (Function0) this.third;
                Throwable deleteError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(deleteList, "$deleteList");
                Intrinsics.checkNotNullParameter(pdfViewModel, "this$0");
                Intrinsics.checkNotNullParameter(doneCallback, "$callback");
                Intrinsics.checkNotNullParameter(deleteError, "it");
                Iterator iterator = deleteList.iterator();
                while (iterator.hasNext()) {
                    NoteItem deleted = (NoteItem) iterator.next();
                    Iterator iterator2 = pdfViewModel.pdfNotes.iterator();
                    while (true) {
                        if (iterator2.hasNext()) {
                            Object next = iterator2.next();
                            if (Intrinsics.areEqual(((NoteItem) next).id, deleted.id)) {
                                noteItem = next;
                                break;
                            }
                        } else {
                            noteItem = null;
                            break;
                        }
                    }
                    NoteItem found = (NoteItem) noteItem;
                    if (found != null) {
                        pdfViewModel.pdfNotes.remove(found);
                    }
                }
                // Deleted items of type 3 also clear their page from selectedIds, so deleting
                // type-3 notes on pages 4 and 7 removes 4 and 7.
                ArrayList typeThreeItems = new ArrayList();
                for (Object item : deleteList) {
                    if (((NoteItem) item).type == 3) {
                        typeThreeItems.add(item);
                    }
                }
                Iterator iterator3 = typeThreeItems.iterator();
                while (iterator3.hasNext()) {
                    pdfViewModel.selectedIds.remove(Integer.valueOf(((NoteItem) iterator3.next()).page));
                }
                View view;
                // The viewer is redrawn only when at least one type-3 item was deleted and a
                // viewer is attached.
                if (!typeThreeItems.isEmpty() && (view = pdfViewModel.pdfViewer) != null) {
                    view.invalidate();
                }
                androidx.lifecycle.MutableLiveData liveData = pdfViewModel.liveData;
                StringBuilder builder = new StringBuilder();
                // The message starts with the deleted count and includes the listener's label; it
                // is posted paired with false.
                builder.append(deleteList.size());
                builder.append("건의 ");
                AdListener listener = AdManager.bdbListener;
                if (listener != null) {
                    builder.append(listener.getLabel());
                    builder.append("가 삭제되었습니다.");
                    liveData.postValue(new Pair<>(builder.toString(), Boolean.FALSE));
                    pdfViewModel.notifyChanged();
                    // Mask 3 leaves both boolean arguments at their defaults, so the false values
                    // passed here are not used.
                    PdfViewModel.reload$default(pdfViewModel, false, false, 3, null);
                    doneCallback.invoke();
                    return;
                }
                // Without bdbListener, the notes have already been removed, but no message, reload
                // or callback follows and UninitializedPropertyAccessException is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
        }
    }
}
