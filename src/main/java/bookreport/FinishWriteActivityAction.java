/*
 * Zero-argument callback that closes the version-2 book report writing activity given at
 * construction and returns Unit.
 */
package bookreport;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishWriteActivityAction extends Lambda implements Function0 {
   public final BookReportWriteActivityV2 activity;

   @Override
   public Object invoke() {
      this.activity.finish();
      return Unit.INSTANCE;
   }

   public FinishWriteActivityAction(BookReportWriteActivityV2 activity) {
      super(0);
      this.activity = activity;
   }
}
