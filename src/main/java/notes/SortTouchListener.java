package notes;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * The sort spinner of the reading-note screen opens only once the notes have arrived: until then
 * a touch on it is taken here and does nothing.
 */
public final class SortTouchListener implements View.OnTouchListener {
    public final ReadNoteDetailActivity activity;

    public SortTouchListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.adapter == null;
    }
}
