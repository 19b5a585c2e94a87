package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.db.data.Note;

/**
 * Views of note_thumbnail_item (one note as a thumbnail: page, type icon, image, date and the
 * edit mark). NoteThumbnailBinding maps them and shows the note's page.
 */
public abstract class NoteThumbnailBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPage;
    
    /** The note shown (the layout's variable). */
    protected Note note;

    protected NoteThumbnailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivEdit,
            ImageView ivThumbnail,
            ImageView ivType,
            TextView tvDate,
            TextView tvPage) {
        super(bindingComponent, root, localFieldCount);
        this.ivEdit = ivEdit;
        this.ivThumbnail = ivThumbnail;
        this.ivType = ivType;
        this.tvDate = tvDate;
        this.tvPage = tvPage;
    }
    
    public abstract void setNote(Note note);
    
    /** Inflates note_thumbnail_item and binds it (through the app's binder mapper). */
    @NonNull
    public static NoteThumbnailBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.note_thumbnail_item, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
