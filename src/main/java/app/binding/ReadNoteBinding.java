package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Plain binding of activity_read_note_list_detail_v2, the reading notes of one book (ReadNoteDetailActivity): header, cover, title and writer, the sort spinner and the note list. closeButton is the list's back-to-top button; recyclerView is noteList under the name the click dispatchers read.
 */
public class ReadNoteBinding extends PlainBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView writerText;
    @NonNull
    public final Spinner sortSpinner;
    @NonNull
    public final RecyclerView noteList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView closeButton;

    public ReadNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backButton = root.findViewById(R.id.iv_read_note_back);
        this.headerTitle = root.findViewById(R.id.tv_read_note_header);
        this.scrollView = root.findViewById(R.id.sv_read_note);
        this.coverImage = root.findViewById(R.id.iv_read_note_cover);
        this.titleText = root.findViewById(R.id.tv_read_note_title);
        this.writerText = root.findViewById(R.id.tv_read_note_writer);
        this.sortSpinner = root.findViewById(R.id.sp_read_note_sort);
        this.noteList = root.findViewById(R.id.rv_read_note);
        this.recyclerView = root.findViewById(R.id.rv_read_note);
        this.closeButton = root.findViewById(R.id.iv_read_note_top);
        setRootTag(root);
    }

    @NonNull
    public static ReadNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_read_note_list_detail_v2, parent, attachToParent);
    }

    @NonNull
    public static ReadNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_read_note_list_detail_v2 layout: the one already made for it, or a new one. */
    @NonNull
    public static ReadNoteBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ReadNoteBinding) {
            return (ReadNoteBinding) existing;
        }
        return new ReadNoteBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
