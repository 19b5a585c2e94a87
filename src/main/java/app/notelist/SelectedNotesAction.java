package app.notelist;

import bdb.AdListener;

import bridge.AdManager;

import callbacks.ActionCallback;
import callbacks.ConsumerCallback;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;

import core.Unit;

import app.dispatch.CallbackDispatcher2;
import app.dispatch.EventHandler;
import app.dispatch.ResultHandler;

import entities.NoteItem;

import functional.ConsumerHolder;

import functions.Function1;

import app.ebook.handlers.AudioSettingViewModel;
import app.ebook.handlers.BookViewModel;
import app.ebook.handlers.LambdaCallbackDispatcher;
import handlers.SuccessCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lambdas.LambdaBase;

import mainthread.SchedulerProvider;

import reactive.Call;

import taldatro.InvokeWrapper;
import taldatro.ReaderState;

import runtime.Intrinsics;

import rxutil.DisposableUtil;

import schedulers.SchedulerFactory;

import ui.util.CollectionsUtil;

/**
 * Receives the user's answer. Only true deletes the captured notes and clears the list selection.
 */
public final class SelectedNotesAction extends LambdaBase implements Function1 {
    public final NewAudioReadNoteFragment fragment;
    public final List<Note> notes;

    @Override
    public Object invoke(Object obj) {
        // False does nothing and returns Unit.
        if (((Boolean) obj).booleanValue()) {
            AudioSettingViewModel viewModel = this.fragment.getAudioSettingViewModel();
            List<Note> list = this.notes;
            Intrinsics.checkNotNullExpressionValue(list, "list");
            List copiedNotes = CollectionsUtil.toList(list);
            Objects.requireNonNull(viewModel);
            ReaderState readerState = viewModel.readerState;
            String pk = viewModel.chapter.pk;
            LambdaCallbackDispatcher postEvent = new LambdaCallbackDispatcher(viewModel);
            Objects.requireNonNull(readerState);
            Intrinsics.checkNotNullParameter(pk, "pk");
            BookViewModel bookViewModel = readerState.bookViewModel;
            InvokeWrapper initializer = new InvokeWrapper(postEvent);
            Objects.requireNonNull(bookViewModel);
            // A new list is sent to sync, but it holds the same note objects, so their status
            // changes in place. Each element must be a NoteItem, or the cast below throws.
            ArrayList deleteNotes = new ArrayList<>(copiedNotes);
            Iterator iterator = deleteNotes.iterator();
            // Mark every selected note as deleted before syncing
            while (iterator.hasNext()) {
                ((NoteItem) iterator.next()).status = "D";
            }
            AdListener listener = AdManager.bdbListener;
            // If the listener was never set, this fails before any note is sent, although the
            // statuses above are already changed.
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            // The sync runs on the IO scheduler, and results are observed on the main thread.
            Call saveNote = listener.syncNotes(pk, deleteNotes).subscribeOn(SchedulerFactory.IO);
            ResultHandler nextCallback = new ResultHandler(deleteNotes, 1);
            ConsumerCallback<Object> emptyConsumer = ConsumerHolder.EMPTY_CONSUMER;
            ActionCallback emptyAction = ConsumerHolder.EMPTY_ACTION;
            // The subscription is added to bookViewModel.disposables so it can be disposed with
            // that view model's other work.
            DisposableUtil.addTo(saveNote.doOnEach(nextCallback, emptyConsumer, emptyAction, emptyAction).doOnEach(emptyConsumer, new EventHandler(deleteNotes, 1), emptyAction, emptyAction).observeOn(SchedulerProvider.mainThread())
                    .subscribe(new SuccessCallback(initializer, 0), new CallbackDispatcher2(initializer, 1), emptyAction, emptyConsumer), bookViewModel.disposables);
            // The selection is cleared at once, without waiting for the sync result.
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
