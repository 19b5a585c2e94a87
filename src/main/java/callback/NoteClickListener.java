package callback;

import android.view.View;

/**
 * The click listener a data-bound layout hands to its views: a click goes to the binding's
 * handleClick with the source id the listener was made with.
 */
public final class NoteClickListener implements View.OnClickListener {
    /** The binding that handles the clicks of its views. */
    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }

    public final ClickHandler handler;
    public final int sourceId;

    public NoteClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.handler.handleClick(this.sourceId, view);
    }
}
