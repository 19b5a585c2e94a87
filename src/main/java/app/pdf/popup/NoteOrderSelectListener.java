/*
 * Maps the note-order spinner's selection onto the view model's sort type, then reloads the notes.
 * Position 0 picks date order and position 1 picks page order. Any other position leaves the
 * current sort unchanged but still triggers a reload.
 */
package app.pdf.popup;

import android.view.View;
import android.widget.AdapterView;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import book.NoteSortType;
import viewmodel.PdfViewModel;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class NoteOrderSelectListener implements AdapterView.OnItemSelectedListener {
    public final PDFAnnotationFragment annotationFragment;

    public NoteOrderSelectListener(PDFAnnotationFragment fragment) {
        annotationFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // For example, selecting position 1 sets PAGE before loadNotes runs, while position 2
        // keeps whatever sort was set before.
        if (position != 0) {
            if (position == 1) {
                PDFAnnotationFragment fragment = annotationFragment;
                int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
                PdfViewModel viewModel = fragment.getViewModel();
                NoteSortType sort = NoteSortType.PAGE;
                Objects.requireNonNull(viewModel);
                viewModel.sortType = sort;
            }
        } else {
            PDFAnnotationFragment fragment = annotationFragment;
            int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
            PdfViewModel viewModel = fragment.getViewModel();
            NoteSortType sort = NoteSortType.DATE;
            Objects.requireNonNull(viewModel);
            viewModel.sortType = sort;
        }
        PDFAnnotationFragment fragment = annotationFragment;
        int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
        // The reload runs after the sort type is stored, so loadNotes sees the new order. It also
        // runs when the spinner reports its initial selection.
        fragment.getViewModel().loadNotes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
