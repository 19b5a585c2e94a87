package notes;

import android.view.View;
import android.widget.AdapterView;

import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * The sort spinner of the reading-note screen: 0 newest first, 1 by page (by play position for an
 * audio book). The choice is kept in sortIndex and the shown notes are sorted again.
 */
public final class SortItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ReadNoteDetailActivity activity;

    public SortItemSelectedListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.sortIndex = position;
        activity.sortNotes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
