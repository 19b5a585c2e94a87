/*
 * Reloads the current book's read notes and publishes them to the view model's readNotes LiveData.
 * The body never suspends, so invokeSuspend does all the work in one pass: it picks the sort
 * order, fetches the notes through the static data source held by AdManager, and posts the list.
 * Each invoke or create builds a fresh instance bound to the same view model, so an instance is
 * not reused across launches.
 */
package app.ebook.handlers;

import app.book.NoteSort;
import app.book.SortOrder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import manager.AdManager;
import kotlin.jvm.functions.Function2;
import app.task.NoteItem;
import app.epub.BDBePubViewDataSource;
import taldatro.ReaderState;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;
import java.util.Objects;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.audio.BDBAudioViewModel$readNoteObserver$1$1", f = "BDBAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReadNoteSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioSettingViewModel viewModel;

    @Override
    public Object invoke(Object object, Object object2) {
        // The scope argument is not used; only the continuation is passed on.
        CoroutineScope scope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        ReadNoteSyncCoroutine coroutine = new ReadNoteSyncCoroutine(this.viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is called directly, so the load runs synchronously on the caller's thread
        // and invoke returns Unit rather than a suspension marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        AudioSettingViewModel viewModel = this.viewModel;
        ReaderState readerState = viewModel.readerState;
        String pk = viewModel.bookInfo.getPk();
        NoteSort loadResult = viewModel.loadResult.getValue();
        // When no sort has been chosen yet, notes default to position order, ascending.
        if (loadResult == null) {
            loadResult = new NoteSort.ByPosition(SortOrder.Ascending.INSTANCE);
        }
        // readerState and its repository must be non-null or a NullPointerException is thrown,
        // even though the lookup below goes through AdManager.listener.
        Objects.requireNonNull(readerState);
        Intrinsics.checkNotNullParameter(pk, "pk");
        Objects.requireNonNull(readerState.repository);
        BDBePubViewDataSource listener = AdManager.listener;
        // The data source must already be set; while it is null this throws
        // UninitializedPropertyAccessException naming bdbListener, and no notes are posted.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        List<NoteItem> notes = listener.getReadNotes(pk, loadResult);
        // postValue hands the list to the main thread, which lets this body run off the main
        // thread, as when StateObserver launches it on Dispatchers.Default.
        this.viewModel.readNotes.postValue(notes);
        return Unit.INSTANCE;
    }

    public ReadNoteSyncCoroutine(AudioSettingViewModel audioSettingViewModel, Continuation<? super ReadNoteSyncCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = audioSettingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReadNoteSyncCoroutine(this.viewModel, (Continuation) continuation);
    }
}
