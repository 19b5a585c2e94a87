package com.evdator.ebook.ui.viewer.new_audio.ui.read_note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdator.ebook.db.data.Note;

import com.evdator.ebook.ui.viewer.new_audio.ui.toc.ActivityViewModelFactoryProvider;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.ActivityViewModelStoreProvider;

import app.binding.NewAudioReadNoteFragmentBinding;
import app.ebook.handlers.AudioSettingViewModel;
import app.notelist.NoteAdapter;
import app.notelist.NoteListViewModel;
import app.notelist.NotesReloadAction;
import app.state.PlayerAction;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The audio player's note list (bookmarks and notes of the book). The list and its edit-mode
 * selection live in this screen's own NoteListViewModel; the notes themselves come from the
 * activity-scoped AudioSettingViewModel that every player screen shares.
 */
public final class NewAudioReadNoteFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /** Request code of the screens this list opens for a result. */
    public static final int REQUEST_CODE = 1001;

    public NewAudioReadNoteFragmentBinding binding;

    public final Lazy audioViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioSettingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    private NoteListViewModel noteListViewModel;

    /** The list's rows: a tap selects the note while editing, else goes to its place. */
    public final NoteAdapter noteAdapter = new NoteAdapter(note -> {
        onNoteClick(note);
        return Unit.INSTANCE;
    });

    /** noteAdapter under the name the selection observer reads. */
    public final NoteAdapter adapter = noteAdapter;

    /** The note list and its selection (this screen's own view model). */
    public final NoteListViewModel getViewModel() {
        if (noteListViewModel == null) {
            noteListViewModel = new ViewModelProvider(this).get(NoteListViewModel.class);
        }
        return noteListViewModel;
    }

    public final NoteListViewModel getNoteViewModel() {
        return getViewModel();
    }

    public final NoteListViewModel getNoteListViewModel() {
        return getViewModel();
    }

    /** The player's view model, shared with the activity's other screens. */
    public final AudioSettingViewModel getAudioSettingViewModel() {
        return (AudioSettingViewModel) audioViewModel$delegate.getValue();
    }

    public final AudioSettingViewModel getAudioViewModel() {
        return getAudioSettingViewModel();
    }

    /** While editing, the note joins or leaves the selection; otherwise the player goes to its place. */
    public final void onNoteClick(Note note) {
        if (NoteAdapter.editMode) {
            List<Note> current = getViewModel().notesSource.getValue();
            List<Note> selected = current == null ? new ArrayList<>() : new ArrayList<>(current);
            if (!selected.remove(note)) {
                selected.add(note);
            }
            getViewModel().notesSource.postValue(selected);
        } else {
            getAudioSettingViewModel().readerState.dispatch(new PlayerAction.SeekTrack(note.getChapter(), placeMs(note)));
        }
    }

    /** The note's place in its track: its start as the row shows it ("01:15", "1:02:03"), in ms. */
    static long placeMs(Note note) {
        long seconds = 0L;
        for (String part : String.valueOf(note.getStart()).split(":")) {
            seconds = seconds * 60 + (part.matches("\\d+") ? Long.parseLong(part) : 0L);
        }
        return seconds * 1000L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewAudioReadNoteFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(noteAdapter);
        getAudioSettingViewModel().notes.observe(getViewLifecycleOwner(), notes ->
                noteAdapter.asyncDiffer.submitList(notes == null ? new ArrayList<>() : new ArrayList<>(notes), null));
        // The list shows the book's notes as they are stored now.
        new NotesReloadAction(getAudioSettingViewModel()).invoke();
    }
}
