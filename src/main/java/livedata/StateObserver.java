package livedata;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

/**
 * Observer of a report screen's view-model value; kind picks what it does. Kind 1: the report list
 * (BookReportListDetailActivityV2) closes once its isSaving turns true, as the single-report screen
 * does (app.click.BoundObserver kind 1).
 */
public final class StateObserver implements Observer<Boolean> {
    public final int kind;
    public final Object target;

    public StateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Boolean saved) {
        if (kind == 1 && Boolean.TRUE.equals(saved)) {
            ((BookReportListDetailActivityV2) target).finish();
        }
    }
}
