package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

import app.binding.PlainBinding;

/**
 * Plain binding of new_audio_read_note_item (a row of the audio player's note list, NoteAdapter):
 * the chapter title, the note's time and date, and the edit-mode check mark.
 */
public class NewAudioReadNoteItemBinding extends PlainBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView chapterTitleText;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView dateText;

    public NewAudioReadNoteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.itemLayout = (LinearLayout) root;
        this.checkImage = root.findViewById(R.id.nr_check_image);
        this.chapterTitleText = root.findViewById(R.id.nr_chapter_title);
        this.startText = root.findViewById(R.id.nr_start_text);
        this.dateText = root.findViewById(R.id.nr_date_text);
        setRootTag(root);
    }

    @NonNull
    public static NewAudioReadNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.new_audio_read_note_item, parent, attachToParent);
    }

    @NonNull
    public static NewAudioReadNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of new_audio_read_note_item: the one already made for it, or a new one. */
    @NonNull
    public static NewAudioReadNoteItemBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof NewAudioReadNoteItemBinding) {
            return (NewAudioReadNoteItemBinding) existing;
        }
        return new NewAudioReadNoteItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
