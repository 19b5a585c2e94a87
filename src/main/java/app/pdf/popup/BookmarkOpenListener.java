/*
 * Handles a tap on a bookmark row in the annotation list. In selection mode the tap is forwarded
 * to the row's select icon, so it toggles selection instead of navigating. Otherwise the viewer's
 * view model moves to the bookmark's page, and the annotation screen is popped off the navigation
 * back stack to return to the document.
 */
package app.pdf.popup;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkOpenListener implements View.OnClickListener {
    public final PDFAnnotationFragment.BookmarkAdapter orderAdapter;
    public final PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder;
    public final PDFAnnotationFragment annotationFragment;
    public final Note bookmark;

    public BookmarkOpenListener(PDFAnnotationFragment.BookmarkAdapter adapter,
                                PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder,
                                PDFAnnotationFragment fragment, Note bookmark) {
        orderAdapter = adapter;
        this.holder = holder;
        annotationFragment = fragment;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View v) {
        PDFAnnotationFragment.BookmarkAdapter adapter = orderAdapter;
        PDFAnnotationFragment.BookmarkAdapter.BookmarkViewHolder holder = this.holder;
        PDFAnnotationFragment fragment = annotationFragment;
        Note bookmark = this.bookmark;
        // Each captured reference is checked before use, so a null one throws here instead of
        // failing later.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(fragment, "this$1");
        Intrinsics.checkNotNullParameter(bookmark, "$bookmark");
        // Forwarding through performClick reuses the icon's own click listener, which keeps the
        // selection logic in one place.
        if (adapter.selectionMode) {
            holder.selectIcon.performClick();
            return;
        }
        int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
        fragment.getViewModel().moveToPage(bookmark.getPage(), true);
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
