package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_read_note_empty (the empty state of a book's note list on the report side): each field is the view of that id.
 */
public class LayoutReadNoteEmptyBinding extends PlainBinding {
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final TextView emptyInfo;

    public LayoutReadNoteEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.emptyTitle = root.findViewById(R.id.tv_read_note_empty_title);
        this.emptyInfo = root.findViewById(R.id.tv_read_note_empty_info);
        setRootTag(root);
    }

    @NonNull
    public static LayoutReadNoteEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_read_note_empty, parent, attachToParent);
    }

    @NonNull
    public static LayoutReadNoteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_read_note_empty layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutReadNoteEmptyBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutReadNoteEmptyBinding) {
            return (LayoutReadNoteEmptyBinding) existing;
        }
        return new LayoutReadNoteEmptyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
