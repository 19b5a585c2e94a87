/*
 * Reacts to a choice in the annotation sort spinner. Position 0 sets the view model's order to
 * DATE and position 1 sets it to PAGE; any other position keeps the previous order. Every
 * selection then re-runs filterByColor with the fragment's currently selected color. Each access
 * to annotationViewModel throws the uninitialized-property exception if the view model has not
 * been set yet.
 */
package annotation;

import android.view.View;
import android.widget.AdapterView;

import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;

import kotlin.jvm.internal.Intrinsics;

import app.notes.NoteListViewModel;
import sorting.SortOrder;

public final class SortSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final /* synthetic */ EpubAnnotationFragment fragment;

    public SortSpinnerListener(EpubAnnotationFragment epubAnnotationFragment) {
        this.fragment = epubAnnotationFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        // For example, position 2 changes neither order, but the color filter below still runs
        // again.
        if (i != 0) {
            if (i == 1) {
                NoteListViewModel noteListViewModel = this.fragment.annotationViewModel;
                if (noteListViewModel != null) {
                    noteListViewModel.order = SortOrder.PAGE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("annotationViewModel");
                    throw null;
                }
            }
        } else {
            NoteListViewModel noteListViewModel2 = this.fragment.annotationViewModel;
            if (noteListViewModel2 != null) {
                noteListViewModel2.order = SortOrder.DATE;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("annotationViewModel");
                throw null;
            }
        }
        EpubAnnotationFragment epubAnnotationFragment = this.fragment;
        NoteListViewModel noteListViewModel3 = epubAnnotationFragment.annotationViewModel;
        if (noteListViewModel3 != null) {
            // This runs after either order change, using the color the fragment currently holds in
            // selectedColor.
            noteListViewModel3.filterByColor(epubAnnotationFragment.selectedColor);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("annotationViewModel");
            throw null;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }
}
