package app.ebook.handlers;

import app.notes2.BaseNoteFragment;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Pull-to-refresh of the reading-note tab: loads the list again. kind is the listener's number in
 * the caller's wiring (15).
 */
public final class ReloadAction implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final BaseNoteFragment fragment;
    public final int kind;

    public ReloadAction(BaseNoteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        fragment.loadNotes();
    }
}
