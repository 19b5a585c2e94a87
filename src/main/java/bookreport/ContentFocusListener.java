/*
 * Reacts to focus changes on the write screen's content field. It posts the new focus state to the
 * view model's contentFocused LiveData, then uses the view model's input method manager to show
 * the soft keyboard when focus is gained or hide it when focus is lost.
 */
package bookreport;

import android.view.View;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

public final class ContentFocusListener implements View.OnFocusChangeListener {

    public final BookReportWriteActivityV2 activity;

    public ContentFocusListener(BookReportWriteActivityV2 bookReportWriteActivityV2) {
        this.activity = bookReportWriteActivityV2;
    }

    // Tracks the content focus and shows or hides the soft keyboard with it.
    @Override
    public final void onFocusChange(View view, boolean z) {
        BookReportWriteActivityV2 bookReportWriteActivityV2 = this.activity;
        int b = BookReportWriteActivityV2.DEFAULT_VALUE;
        ReportViewModel viewModel = bookReportWriteActivityV2.viewModel;
        // postValue hands the value to the main thread later, so observers see the change only
        // after this callback returns.
        viewModel.contentFocused.postValue(z);
        ReportViewModel viewModel2 = bookReportWriteActivityV2.viewModel;
        if (z) {
            // Flag 1 is SHOW_IMPLICIT here and HIDE_IMPLICIT_ONLY in the hide call, each applied
            // to the view that changed focus.
            viewModel2.inputMethodManager.showSoftInput(view, 1);
        } else {
            viewModel2.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 1);
        }
    }
}
