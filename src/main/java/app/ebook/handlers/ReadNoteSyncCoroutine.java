package app.ebook.handlers;

import audiodata.LoadResult;
import audiodata.LoadStatus;
import checks.NullChecks;
import continuation.ContinuationRef;
import core.UnitValue;
import coroutines.TaskScope;
import engine.AdManager;
import functions.Action2;
import items.NoteItem;
import listeners.EngineListener;
import taldatro.ReaderState;
import support.NavigationUtil;
import suspension.DebugInfo;
import suspension.SuspendBlock;

import java.util.List;
import java.util.Objects;

/**
 * Loads the read notes for the current book through the engine listener and publishes them on the
 * view model.
 */
@DebugInfo(c = "com.lanbevia.bdbebookengine.viewer.audio.BDBAudioViewModel$readNoteObserver$1$1", f = "BDBAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReadNoteSyncCoroutine extends SuspendBlock implements Action2 {
    public final AudioSettingViewModel viewModel;

    @Override
    public Object invoke(Object object, Object object2) {
        TaskScope scope = (TaskScope) object;
        ContinuationRef continuation = (ContinuationRef) object2;
        // Each invocation runs on a new instance, so concurrent launches never share state. The
        // body finishes in one call.
        ReadNoteSyncCoroutine coroutine = new ReadNoteSyncCoroutine(this.viewModel, continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed result is rethrown here, before any note is loaded.
        NavigationUtil.throwOnFailure(object);
        AudioSettingViewModel viewModel = this.viewModel;
        ReaderState readerState = viewModel.readerState;
        String pk = viewModel.bookInfo.pk;
        LoadResult loadResult = viewModel.loadResult.d();
        // Before any load result exists, an idle Loading state is passed in its place, so the
        // listener never receives null.
        if (loadResult == null) {
            loadResult = new LoadResult.Loading(LoadStatus.Idle.INSTANCE);
        }
        Objects.requireNonNull(readerState);
        NullChecks.checkNotNullParameter(pk, "pk");
        Objects.requireNonNull(readerState.repository);
        EngineListener listener = AdManager.listener;
        // The listener is global and must be set before this runs; otherwise an
        // uninitialized-property error is thrown.
        if (listener == null) {
            NullChecks.throwUninitializedProperty("bdbListener");
            throw null;
        }
        List<NoteItem> notes = listener.getReadNotes(pk, loadResult);
        this.viewModel.readNotes.l(notes);
        return UnitValue.INSTANCE;
    }

    public ReadNoteSyncCoroutine(AudioSettingViewModel audioSettingViewModel, ContinuationRef<? super ReadNoteSyncCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.viewModel = audioSettingViewModel;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object object, ContinuationRef<?> continuation) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new ReadNoteSyncCoroutine(this.viewModel, (ContinuationRef) continuation);
    }
}
