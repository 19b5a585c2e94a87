package app.notelist;

import java.util.List;

import app.ebook.handlers.AudioSettingViewModel;
import app.task.NoteItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import manager.AdManager;
import ui.util.CollectionsUtil;

/**
 * Loads the book's notes again from the store once a note sync (the delete of the selected notes)
 * has ended, and posts them to the audio player's note list (AudioSettingViewModel.notes). Notes
 * marked deleted ("D") are left out, so a delete that the server refused is not shown either.
 */
public final class NotesReloadAction implements Function0<Unit> {
    public final AudioSettingViewModel viewModel;

    public NotesReloadAction(AudioSettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        String bookCode = viewModel.bookInfo.getPk();
        List<NoteItem> items = AdManager.bdbListener.getNotesByBookCode(bookCode);
        viewModel.notes.postValue(CollectionsUtil.toNotes(items));
        return Unit.INSTANCE;
    }
}
