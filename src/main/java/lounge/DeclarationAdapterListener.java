package lounge;

import app.lounge.ReasonAdapter;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;

/**
 * Keeps the declaration screen's chosen reason and its own text (for "기타") in step with the
 * reason list; the send button reads them (selectedReason, extraText).
 */
public final class DeclarationAdapterListener implements ReasonAdapter.ReasonCallback {
    public final LoungeBookDiscussionDeclarationActivity activity;

    public DeclarationAdapterListener(LoungeBookDiscussionDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected(String reason, String customReason) {
        activity.selectedReason = reason;
        activity.extraText = customReason;
    }
}
