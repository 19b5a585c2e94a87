/*
 * Zero-argument callback that shows a non-cancelable confirmation dialog for one report. Its
 * confirm button hands the view model and report to ReadReportConfirmListener, which sends the
 * update. Its cancel button uses the shared CancelClickListener.
 */
package bookreport;

import androidx.appcompat.app.AlertDialog;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ReportDialogShowAction extends Lambda implements Function0 {
   public final ReportMenuActivity activity;
   /**
    * The theme id is read from this IntRef when the dialog is built, so a change to its element
    * before invoke takes effect.
    */
   public final Ref.IntRef themeResId;
   public final ReportViewModel viewModel;
   public final Report report;

   @Override
   public Object invoke() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, this.themeResId.element);
      String message = this.activity.getString(R.string.lr_alert_001);
      builder.setMessage(message);
      // Non-cancelable, so the dialog is closed only through one of its two buttons.
      builder.setCancelable(false);
      ReportViewModel viewModel = this.viewModel;
      Report report = this.report;
      ReadReportConfirmListener confirmListener = new ReadReportConfirmListener(viewModel, report);
      builder.setPositiveButton("확인", confirmListener);
      CancelClickListener cancelListener = CancelClickListener.INSTANCE;
      builder.setNegativeButton("취소", cancelListener);
      builder.create().show();
      return Unit.INSTANCE;
   }

   public ReportDialogShowAction(ReportMenuActivity activity, Ref.IntRef themeResId, ReportViewModel viewModel, Report report) {
      super(0);
      this.activity = activity;
      this.themeResId = themeResId;
      this.viewModel = viewModel;
      this.report = report;
   }

   /** The same action with the dialog theme given as a plain resource id. */
   public ReportDialogShowAction(ReportMenuActivity activity, int themeResId, ReportViewModel viewModel, Report report) {
      this(activity, intRef(themeResId), viewModel, report);
   }

   /**
    * Wraps a plain int in a new IntRef so the int constructor can delegate to the IntRef one.
    */
   private static Ref.IntRef intRef(int value) {
      Ref.IntRef ref = new Ref.IntRef();
      ref.element = value;
      return ref;
   }
}
