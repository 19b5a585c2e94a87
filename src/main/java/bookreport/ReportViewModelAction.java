/*
 * Zero-argument callback that has the writing activity check the network and then run a
 * ReadReportSubmitAction for that same activity.
 */
package bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportViewModelAction extends Lambda implements Function0 {
   public final BookReportWriteActivityV2 activity;

   @Override
   public Object invoke() {
      BookReportWriteActivityV2 bookReportWriteActivity = this.activity;
      // The submit action is only handed over; whether and when it runs depends on
      // checkNetworkThen.
      bookReportWriteActivity.checkNetworkThen(new ReadReportSubmitAction(bookReportWriteActivity));
      return Unit.INSTANCE;
   }

   public ReportViewModelAction(BookReportWriteActivityV2 activity) {
      super(0);
      this.activity = activity;
   }
}
