package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

/**
 * Plain binding of fragment_new_audio_read_note (the audio player's note list and its edit bar).
 * The list is read as recyclerView by the scroll-down button and as rvNotes by the scroll-up one.
 */
public class NewAudioReadNoteFragmentBinding extends PlainBinding {
    @NonNull
    public final TextView noteText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView rvNotes;
    @NonNull
    public final TextView selectAllButton;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView deleteButton;
    /** The edit button (its text says edit or cancel) and the bar of edit actions it shows. */
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final View editPanel;

    public NewAudioReadNoteFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.noteText = root.findViewById(R.id.tv_audio_note_text);
        this.recyclerView = root.findViewById(R.id.rv_audio_notes);
        this.rvNotes = this.recyclerView;
        this.selectAllButton = root.findViewById(R.id.tv_audio_note_select_all);
        this.actionButton = root.findViewById(R.id.tv_audio_note_action);
        this.deleteButton = root.findViewById(R.id.tv_audio_note_delete);
        this.tvEdit = root.findViewById(R.id.tv_audio_note_edit);
        this.editPanel = root.findViewById(R.id.ll_audio_note_edit_panel);
        setRootTag(root);
    }

    @NonNull
    public static NewAudioReadNoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_audio_read_note, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new NewAudioReadNoteFragmentBinding(null, root);
    }
}
