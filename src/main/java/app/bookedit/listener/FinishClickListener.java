/*
 * Closes the book edit screen on click, with the behavior chosen by the type code given at
 * construction.
 */
package app.bookedit.listener;

import android.app.Activity;
import android.view.View;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    public final int type;
    public final BookEditActivity activity;

    public FinishClickListener(BookEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BookEditActivity editActivity = activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // Type 0 sets result -1 (Activity.RESULT_OK) only when the screen was opened to
                // edit a series, so a caller that started it for a result can see that a series
                // edit ended. Otherwise no result is set here.
                if (editActivity.isSerise && editActivity.isEdit) {
                    editActivity.setResult(-1);
                }
                editActivity.finish();
                break;
            default:
                // Any other type code finishes the screen without setting a result.
                Activity current = activity;
                Intrinsics.checkNotNullParameter(current, "this$0");
                current.finish();
                break;
        }
    }
}
