/*
 * Toggles one bookmark in the annotation list's multi-selection, then refreshes the delete button
 * and toolbar to match. Membership is decided by comparing note codes rather than object identity.
 * The note is then removed from or added to the adapter's shared selected-notes collection, and
 * the row icon's selected state is set to the same result. Finally the delete button label shows
 * the selection count, and the toolbar is updated with that count.
 */
package app.pdf.popup;

import android.view.View;
import android.widget.TextView;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkToggleListener implements View.OnClickListener {
    public final PDFAnnotationFragment.BookmarkAdapter orderAdapter;
    public final Note bookmark;
    public final PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder;
    public final PDFAnnotationFragment annotationFragment;

    public BookmarkToggleListener(PDFAnnotationFragment.BookmarkAdapter adapter, Note bookmark,
                                  PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder,
                                  PDFAnnotationFragment fragment) {
        orderAdapter = adapter;
        this.bookmark = bookmark;
        this.holder = holder;
        annotationFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PDFAnnotationFragment.BookmarkAdapter adapter = orderAdapter;
        Note bookmark = this.bookmark;
        PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder = this.holder;
        PDFAnnotationFragment fragment = annotationFragment;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(bookmark, "$bookmark");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(fragment, "this$1");
        boolean isSelected = false;
        // The loop scans the whole collection with no early exit, so several notes with the same
        // code still only yield true.
        for (Note note : adapter.getSelectedNotes()) {
            if (Intrinsics.areEqual(note.getCode(), bookmark.getCode())) {
                isSelected = true;
            }
        }
        if (isSelected) {
            adapter.getSelectedNotes().remove(bookmark);
            holder.selectIcon.setSelected(false);
        } else {
            adapter.getSelectedNotes().add(bookmark);
            holder.selectIcon.setSelected(true);
        }
        TextView deleteButton = fragment.deleteButton;
        String text;
        if (deleteButton != null) {
            // With three notes selected, the label becomes the base text followed by (3). With
            // none selected, only the base text shows.
            if (adapter.getSelectedNotes().size() > 0) {
                text = new StringBuilder("삭제(").append(adapter.getSelectedNotes().size()).append(')').toString();
            } else {
                text = "삭제";
            }
            deleteButton.setText(text);
            fragment.updateToolbarButtons(adapter.getSelectedNotes().size());
            return;
        }
        // Reaching this point means the delete button was never bound, so an
        // uninitialized-property error naming btn_delete is thrown.
        Intrinsics.throwUninitializedPropertyAccessException("btn_delete");
        throw null;
    }
}
