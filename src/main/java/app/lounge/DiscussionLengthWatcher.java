/*
 * Caps the discussion text field at 600 characters. Before each edit, the current text is saved on
 * the activity as previousText. After the edit, text within the limit only updates the character
 * count view. Longer text shows a short toast, puts the saved text back, and restores the cursor
 * and the count.
 */
package app.lounge;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class DiscussionLengthWatcher implements TextWatcher {
    public final LoungeBookDiscussionListActivity activity;

    public DiscussionLengthWatcher(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) {
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This runs before every change so that onTextChanged has the pre-edit text to restore;
        // the activity field is the state the two callbacks share.
        this.activity.previousText = String.valueOf(charSequence);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence != null) {
            // Exactly 600 characters is allowed and only updates the counter; 601 triggers the
            // rollback.
            if (charSequence.toString().length() <= 600) {
                ((TextView) this.activity._$_findCachedViewById(R.id.tv_discussion_text_cnt)).setText(String.valueOf(charSequence.length()));
            } else {
                // over the limit: warn and restore the text from before the change
                Toast toast = this.activity.toast;
                // Any earlier warning is cancelled first, so repeated over-limit edits replace the
                // toast instead of stacking several.
                if (toast != null) {
                    toast.cancel();
                }
                LoungeBookDiscussionListActivity activity = this.activity;
                activity.toast = Toast.makeText(activity.getApplicationContext(),
                        "600\uc790\uae4c\uc9c0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.", 0);
                Toast toast1 = this.activity.toast;
                if (toast1 != null) {
                    toast1.show();
                }
                ((EditText) this.activity._$_findCachedViewById(R.id.et_discussion_text)).setText(this.activity.previousText);
                ((EditText) this.activity._$_findCachedViewById(R.id.et_discussion_text)).setSelection(i);
                ((TextView) this.activity._$_findCachedViewById(R.id.tv_discussion_text_cnt)).setText(String.valueOf(this.activity.previousText.length()));
            }
        }
    }
}
