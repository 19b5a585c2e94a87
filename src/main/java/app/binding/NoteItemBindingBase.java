package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;

import com.evdator.ebook.db.data.Note;

/**
 * Base of the binding of read_book_note_list_book_down_item_v2, one reading note of a book
 * (NoteItemBinding does the binding): the row's views, and its four variables, the note, its
 * position in the list, the screen and the report view model.
 */
public abstract class NoteItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout noteBookmarkContainer;
    @NonNull
    public final ConstraintLayout noteTopContainer;
    @NonNull
    public final View barLine;
    @NonNull
    public final ConstraintLayout clContentContainer;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final LinearLayout lineArea;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvPage;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvRound;
    @NonNull
    public final View viewLine;

    @Nullable
    protected Note currentNote;
    @Nullable
    protected Integer position;
    @Nullable
    protected ReportMenuActivity reportActivity;
    @Nullable
    protected ReportViewModel reportViewModel;

    protected NoteItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout noteBookmarkContainer, ConstraintLayout noteTopContainer, View barLine,
            ConstraintLayout clContentContainer, ImageView ivThumbnail, ImageView ivType,
            LinearLayout lineArea, TextView tvDate, TextView tvNote, TextView tvPage, TextView tvRead,
            TextView tvRound, View viewLine) {
        super(bindingComponent, root, localFieldCount);
        this.noteBookmarkContainer = noteBookmarkContainer;
        this.noteTopContainer = noteTopContainer;
        this.barLine = barLine;
        this.clContentContainer = clContentContainer;
        this.ivThumbnail = ivThumbnail;
        this.ivType = ivType;
        this.lineArea = lineArea;
        this.tvDate = tvDate;
        this.tvNote = tvNote;
        this.tvPage = tvPage;
        this.tvRead = tvRead;
        this.tvRound = tvRound;
        this.viewLine = viewLine;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setNote(@Nullable Note note);

    public abstract void setActivity(@Nullable ReportMenuActivity activity);

    public abstract void setViewModel(@Nullable ReportViewModel viewModel);

    /** The screen, under the name the note adapters set it (NoteBindingAdapter). */
    public final void setListener(@Nullable ReportMenuActivity listener) {
        setActivity(listener);
    }

    /** The report view model, under the name the note adapters set it (NoteBindingAdapter). */
    public final void setBookHandler(@Nullable ReportViewModel bookHandler) {
        setViewModel(bookHandler);
    }

    @Nullable
    public Note getNote() {
        return currentNote;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    /** The variables are set through the setters above; nothing is set by id. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
