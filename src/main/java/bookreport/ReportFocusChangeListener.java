/*
 * Focus listener shared by two screens; focusType picks how the target is cast and handled. Type 0
 * drives the book report editor: focus shows the soft keyboard and the bottom area, loss of focus
 * hides both, and either way the tooltip is hidden. Any other type drives the discussion list:
 * focus clicks its edit-text area, and loss of focus clears the edit focus.
 */
package bookreport;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportFocusChangeListener implements View.OnFocusChangeListener {
   /**
    * Held as Object and cast in onFocusChange, so it must match focusType: type 0 needs a
    * BookReportWirteActivity, any other value a LoungeBookDiscussionListActivity, or the cast
    * throws ClassCastException.
    */
   public final Object target;
   public final int focusType;

   @Override
   public final void onFocusChange(View view, boolean isFocused) {
      switch (focusType) {
         case 0: {
            BookReportWirteActivity activity = (BookReportWirteActivity) target;
            activity.contentFocused = isFocused;
            // imm is late-initialised on the activity, so both branches throw
            // UninitializedPropertyAccessException if it is read before assignment.
            if (isFocused) {
               InputMethodManager imm = activity.imm;
               if (imm == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("imm");
                  throw null;
               }
               imm.showSoftInput(view, 1);
               // 0 is View.VISIBLE; the bottom area appears while the content has focus and is
               // GONE otherwise.
               activity.findCachedView(R.id.bookreport_bottom_area).setVisibility(0);
            } else {
               activity.findCachedView(R.id.bookreport_bottom_area).setVisibility(View.GONE);
               InputMethodManager imm = activity.imm;
               if (imm == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("imm");
                  throw null;
               }
               imm.hideSoftInputFromWindow(view.getWindowToken(), 1);
            }
            // The tooltip is hidden on both gaining and losing focus.
            activity.setTooltipVisible(false);
            return;
         }
         default: {
            LoungeBookDiscussionListActivity activityList = (LoungeBookDiscussionListActivity) target;
            // Gaining focus is routed through the edit-area container's click handling rather than
            // handled here.
            if (isFocused) {
               ((ConstraintLayout) activityList.findView(R.id.cl_edit_text_area)).callOnClick();
            } else {
               activityList.clearEditFocus();
            }
            return;
         }
      }
   }

   public ReportFocusChangeListener(EvdatorActivity activity, int n) {
      this.focusType = n;
      this.target = activity;
   }

}
