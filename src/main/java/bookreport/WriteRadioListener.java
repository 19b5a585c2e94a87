/*
 * Updates the editor's privacy label so its text matches whichever of rb_open and rb_close is
 * checked.
 */
package bookreport;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WriteRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final BookReportWirteActivity activity;

    public WriteRadioListener(BookReportWirteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BookReportWirteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (checkedId != R.id.rb_close) {
            // Any other id, such as -1 when the group is cleared, leaves the label as it was.
            if (checkedId != R.id.rb_open) {
                return;
            }
            ((TextView) activity.findCachedViewById(R.id.tv_private_label)).setText("모든 기관 공개");
            return;
        }
        ((TextView) activity.findCachedViewById(R.id.tv_private_label)).setText("소속 기관 공개");
    }
}
