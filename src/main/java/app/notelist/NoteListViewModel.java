package app.notelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.s_2;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public final class NoteListViewModel extends b0_2 {
    public final LiveData<Boolean> editModeData;
    public final LiveData<List<Note>> notes;
    public final s_2<Boolean> editModeState = new s_2<>(Boolean.FALSE);
    public final s_2<List<Note>> notesSource = new s_2<>(new ArrayList());

    public NoteListViewModel() {
        // These are read-only LiveData views of the same mutable sources below.
        this.editModeData = this.editModeState;
        this.notes = this.notesSource;
    }

    public final void clearSelection() {
        // Sets the shared flag to 1, which NoteAdapter binds as deselected, then replaces the
        // notes with an empty list.
        NoteAdapter.allSelectState = 1;
        this.notesSource.l(new ArrayList<>());
    }
}
