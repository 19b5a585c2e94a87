/*
 * Holds the views of the comic annotation screen: a header with back and edit controls, the book's
 * cover and title, an ordering spinner, the note list with its empty text and two scroll buttons,
 * and an edit bar for selecting and deleting notes. The constructor is the only way in. It takes
 * an already inflated root and looks up each view once. Two fields are aliases rather than
 * lookups: recyclerView for noteList and cancelButton for deselectButton. Each pair always holds
 * the same object.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

/**
 * Plain binding of comic_annotation_fragment2 (the comic's bookmark and note list with its edit
 * bar). The list is read as noteList by the fragment and as recyclerView by the scroll buttons; the
 * scroll buttons are toggleButton (up) and expandButton (down).
 */
public class ComicAnnotationBinding extends PlainBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView noteLabel;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final View contentArea;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Spinner orderSpinner;
    @NonNull
    public final RecyclerView noteList;
    /**
     * This is the same RecyclerView as noteList, assigned in the constructor, so scrolling or
     * setting an adapter through one name affects the other.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ImageView toggleButton;
    @NonNull
    public final ImageView expandButton;
    @NonNull
    public final ViewGroup editLayout;
    @NonNull
    public final TextView selectAllButton;
    @NonNull
    public final TextView deselectButton;
    /** deselectButton, under the name the selection observer (ViewerObserver) uses. */
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView deleteButton;

    public ComicAnnotationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backButton = root.findViewById(R.id.iv_annotation_back);
        this.noteLabel = root.findViewById(R.id.tv_annotation_note_label);
        this.editButton = root.findViewById(R.id.tv_annotation_edit);
        this.contentArea = root.findViewById(R.id.ll_annotation_content);
        this.coverImage = root.findViewById(R.id.iv_annotation_cover);
        this.titleText = root.findViewById(R.id.tv_annotation_title);
        this.orderSpinner = root.findViewById(R.id.sp_annotation_order);
        this.noteList = root.findViewById(R.id.rv_annotation_notes);
        this.recyclerView = this.noteList;
        this.emptyView = root.findViewById(R.id.tv_annotation_empty);
        // The scroll-up id goes to toggleButton and the scroll-down id goes to expandButton. The
        // field names don't follow the ids, so match by id when wiring clicks.
        this.toggleButton = root.findViewById(R.id.iv_annotation_scroll_up);
        this.expandButton = root.findViewById(R.id.iv_annotation_scroll_down);
        this.editLayout = root.findViewById(R.id.ll_annotation_edit);
        this.selectAllButton = root.findViewById(R.id.tv_annotation_select_all);
        this.deselectButton = root.findViewById(R.id.tv_annotation_deselect);
        this.cancelButton = this.deselectButton;
        this.deleteButton = root.findViewById(R.id.tv_annotation_delete);
        setRootTag(root);
    }
}
