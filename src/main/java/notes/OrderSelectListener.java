package notes;

import android.view.View;
import android.widget.AdapterView;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The order spinner of the comic note list (annotation_order): 0 newest first, 1 by page. The notes
 * shown are sorted again at each choice.
 */
public final class OrderSelectListener implements AdapterView.OnItemSelectedListener {
    public final ComicAnnotationFragment2 fragment;

    public OrderSelectListener(ComicAnnotationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<Note> notes = new ArrayList<>(fragment.adapter.getCurrentList());
        if (notes.isEmpty()) {
            return;
        }
        Comparator<Note> order;
        if (position == 1) {
            order = (a, b) -> Integer.compare(a.getPage(), b.getPage());
        } else {
            // Dates are stored as text that sorts in time order; a missing date goes last.
            order = (a, b) -> {
                String da = a.getDate() == null ? "" : a.getDate();
                String db = b.getDate() == null ? "" : b.getDate();
                return db.compareTo(da);
            };
        }
        Collections.sort(notes, order);
        fragment.showNotes(notes);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
