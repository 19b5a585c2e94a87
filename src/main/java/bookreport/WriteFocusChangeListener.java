/*
 * Reacts to focus changes on a view by recording the focus state in titleFocused, showing or
 * hiding the soft keyboard to match, and then hiding the tooltip.
 */
package bookreport;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WriteFocusChangeListener implements View.OnFocusChangeListener {
    public final BookReportWirteActivity activity;

    public WriteFocusChangeListener(BookReportWirteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        BookReportWirteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Recorded first, so titleFocused is updated even if imm is missing and the code below
        // throws.
        activity.titleFocused = hasFocus;

        if (hasFocus) {
            InputMethodManager imm = activity.imm;
            if (imm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imm");
                throw null;
            }
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT; on hiding, 1 is HIDE_IMPLICIT_ONLY.
            imm.showSoftInput(v, 1);
        } else {
            InputMethodManager imm = activity.imm;
            if (imm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imm");
                throw null;
            }
            imm.hideSoftInputFromWindow(v.getWindowToken(), 1);
        }
        // Reached only when imm is set, and runs on both gaining and losing focus.
        activity.setTooltipVisible(false);
    }
}
