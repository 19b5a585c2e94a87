/*
 * Callback that receives a confirmation boolean for deleting the notes selected on the audio note
 * screen. On true it copies the notes, converts them to note items marked "D" and sends them
 * through the listener's syncNotes on the IO scheduler. The outcome goes on the main thread to
 * dispatchers built around an InvokeWrapper of NotesReloadAction, and the subscription is tied to
 * the book view model's disposables. The selection is cleared at once, without waiting for the
 * sync. On false nothing happens.
 */
package app.notelist;

import listener.AdListener;

import manager.AdManager;


import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;

import kotlin.Unit;

import app.dispatch.CallbackDispatcher2;
import app.dispatch.EventHandler;
import app.dispatch.ResultHandler;

import app.task.NoteItem;


import kotlin.jvm.functions.Function1;

import app.ebook.handlers.AudioSettingViewModel;
import app.ebook.handlers.BookViewModel;
import app.ebook.handlers.LambdaCallbackDispatcher;
import ui.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import taldatro.InvokeWrapper;
import taldatro.ReaderState;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

public final class SelectedNotesAction extends Lambda implements Function1 {
    public final NewAudioReadNoteFragment fragment;
    public final List<Note> notes;

    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            AudioSettingViewModel viewModel = this.fragment.getAudioSettingViewModel();
            List<Note> list = this.notes;
            Intrinsics.checkNotNullExpressionValue(list, "list");
            // The copy fixes what is sent, so later changes to the caller's list do not alter the
            // sync.
            List copiedNotes = CollectionsKt.toList(list);
            Objects.requireNonNull(viewModel);
            ReaderState readerState = viewModel.readerState;
            String pk = viewModel.bookInfo.getPk();
            NotesReloadAction postEvent = new NotesReloadAction(viewModel);
            Objects.requireNonNull(readerState);
            Intrinsics.checkNotNullParameter(pk, "pk");
            BookViewModel bookViewModel = readerState.bookViewModel;
            InvokeWrapper initializer = new InvokeWrapper(postEvent);
            Objects.requireNonNull(bookViewModel);
            ArrayList deleteNotes = new ArrayList<>(CollectionsUtil.toNoteItems(copiedNotes));
            Iterator iterator = deleteNotes.iterator();
            // Mark every selected note as deleted before syncing
            while (iterator.hasNext()) {
                ((NoteItem) iterator.next()).state = "D";
            }
            // The listener must be set on AdManager before this runs; otherwise an
            // uninitialized-property exception is thrown.
            AdListener listener = AdManager.bdbListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            Observable saveNote = listener.syncNotes(pk, deleteNotes).subscribeOn(Schedulers.io());
            // ResultHandler and EventHandler get the same item list, for the success and error
            // sides of the call.
            ResultHandler nextCallback = new ResultHandler(deleteNotes, 1);
            // addTo registers the subscription with the book view model, so clearing its
            // disposables also disposes a pending sync.
            DisposableKt.addTo(saveNote.doOnNext(nextCallback).doOnError(new EventHandler(deleteNotes, 1)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LambdaCallbackDispatcher(initializer, 0), new CallbackDispatcher2(initializer, 1)), bookViewModel.disposables);
            // Runs right after subscribing, so the selection is cleared even if the sync later
            // fails.
            this.fragment.getNoteListViewModel().clearSelection();
        }
        return Unit.INSTANCE;
    }

    public SelectedNotesAction(NewAudioReadNoteFragment newAudioReadNoteFragment, List<? extends Note> list) {
        super(1);
        this.fragment = newAudioReadNoteFragment;
        this.notes = (List<Note>) list;
    }
}
