/*
 * Watches the report title field. Before each edit it records the current text in a shared ref;
 * after the edit it recolors the save label or rolls the text back. Titles of 1 to 100 characters
 * get the active color and an empty title gets the disabled color. Anything longer is replaced by
 * the recorded text, with the cursor placed at the start of the rejected edit.
 */
package bookreport;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Ref;

import java.util.Objects;

public final class TitleTextWatcher implements TextWatcher {

    public final BookReportWirteActivity activity;

    public final Ref.ObjectRef<String> titleRef;

    public TitleTextWatcher(BookReportWirteActivity bookReportWirteActivity, Ref.ObjectRef<String> titleRef) {
        this.activity = bookReportWirteActivity;
        this.titleRef = titleRef;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Capturing the text before every change lets an over-long edit be undone. The rollback's
        // own setText also passes through here, so after a rollback the ref briefly holds the
        // rejected text.
        this.titleRef.element = charSequence.toString();
    }

    // Enables the save button for 1 to 100 characters and restores the previous title when it gets longer.
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        BookReportWirteActivity bookReportWirteActivity = this.activity;
        charSequence.length();
        int b = BookReportWirteActivity.DEFAULT_VALUE;
        Objects.requireNonNull(bookReportWirteActivity);
        int length = charSequence.toString().length();
        boolean z = false;
        // Both bounds are inclusive in effect: 1 and 100 characters take this branch, while 0 and
        // 101 fall through.
        if (1 <= length && length < 101) {
            TextView textView = (TextView) this.activity.findCachedView(R.id.tv_bookreport_save);
            Context baseContext = this.activity.getBaseContext();
            int i4 = R.color.evdator_color1;
            textView.setTextColor(ContextCompat.getColor(baseContext, i4));
            return;
        }
        if (charSequence.toString().length() == 0) {
            z = true;
        }
        // The rollback restores the pre-edit text and puts the cursor at i, where the edit began.
        // For example, pasting 5 characters at position 98 of a 98-character title restores those
        // 98 characters with the cursor at 98.
        if (z) {
            TextView textView2 = (TextView) this.activity.findCachedView(R.id.tv_bookreport_save);
            Context baseContext2 = this.activity.getBaseContext();
            int i4 = R.color.evdator_color1_disalble;
            textView2.setTextColor(ContextCompat.getColor(baseContext2, i4));
        } else if (charSequence.toString().length() > 100) {
            ((EditText) this.activity.findCachedView(R.id.tv_bookreport_title)).setText(this.titleRef.element);
            ((EditText) this.activity.findCachedView(R.id.tv_bookreport_title)).setSelection(i);
        }
    }
}
