package notes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * Sums the note list's vertical scroll to show the back-to-top button of the reading-note screen
 * once the list is scrolled past 100px, and to hide it again below that.
 */
public final class NoteScrollListener extends RecyclerView.OnScrollListener {
    public final ReadNoteDetailActivity activity;
    public int totalScrollY;

    public NoteScrollListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        totalScrollY += dy;
        activity.binding.closeButton.setVisibility(totalScrollY > 100 ? View.VISIBLE : View.GONE);
    }
}
