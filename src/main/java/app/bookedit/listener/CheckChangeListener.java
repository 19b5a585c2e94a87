/*
 * Handles radio group changes for two screens, picked by kind. Kind 0 sets the series sort order
 * on BookEditActivity and then refreshes its filter buttons. Any other kind sets the open or
 * closed flag on LoungeBookReportListActivity's report. The activity is stored untyped and cast in
 * each branch.
 */
package app.bookedit.listener;

import android.widget.RadioGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Stored as Object and cast to BookEditActivity or LoungeBookReportListActivity by kind,
         * so a mismatched activity throws ClassCastException when the selection changes.
         */
        public final Object activity;
        public final int kind;

        public CheckChangeListener(EvdatorActivity activity, int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch(this.kind){
                case 0:{
                    BookEditActivity this$0 = (BookEditActivity)this.activity;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // cb_serise_first sets sortType to 0 and cb_serise_last sets it to 1. Any
                    // other id keeps the current value.
                    switch (checkedId) {
                        case R.id.cb_serise_first: {
                            int sortType = 0;
                            this$0.sortType = sortType;
                            break;
                        }
                        case R.id.cb_serise_last: {
                            int sortType = 1;
                            this$0.sortType = sortType;
                            break;
                        }
                    }
                    // Runs for every checked id, so the buttons are redrawn even when sortType did
                    // not change.
                    this$0.updateFilterButtons(this$0.sortType);
                    break;
                }
                default:{
                    LoungeBookReportListActivity this$0 = (LoungeBookReportListActivity)this.activity;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // rb_close sets isopen to "N" and rb_open sets it to "Y". Any other id leaves
                    // the report unchanged.
                    switch (checkedId) {
                        case R.id.rb_close: {
                            Report updated = this$0.report;
                            // A null report throws UninitializedPropertyAccessException before
                            // setIsopen is reached.
                            if (updated == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("report");
                            }
                            updated.setIsopen("N");
                            break;
                        }
                        case R.id.rb_open: {
                            Report updated = this$0.report;
                            if (updated == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("report");
                            }
                            updated.setIsopen("Y");
                            break;
                        }
                    }
                    break;
                }
            }
        }
}
