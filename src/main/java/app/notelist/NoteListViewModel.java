/*
 * Holds the note list's edit-mode flag and selected notes as mutable live data, exposed through
 * read-only LiveData views. clearSelection sets the adapter's shared select-all state to clear and
 * posts an empty list. reset leaves edit mode first and then does the same.
 */
package app.notelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public final class NoteListViewModel extends ViewModel {
    public final LiveData<Boolean> editModeData;
    public final LiveData<List<Note>> notes;
    public final MutableLiveData<Boolean> editModeState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<List<Note>> notesSource = new MutableLiveData<>(new ArrayList());

    public NoteListViewModel() {
        this.editModeData = this.editModeState;
        this.notes = this.notesSource;
    }

    public final void clearSelection() {
        // Writes the static adapter field directly, so the next list submitted to a NoteAdapter
        // rebinds rows with their marks cleared.
        NoteAdapter.allSelectState = 1;
        // postValue delivers the empty list to observers on the main thread later, not within this
        // call.
        this.notesSource.postValue(new ArrayList<>());
    }

    /** Leaves edit mode and clears the selection (the list's cancel button). */
    public final void reset() {
        this.editModeState.postValue(Boolean.FALSE);
        clearSelection();
    }
}
