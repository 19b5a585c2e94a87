/*
 * Dialog confirm handler that sends a read-report update for one report through the view model's
 * API. The request uses mode "R", the report's book code and the view model's device id. Results
 * are observed on the Android main thread, and the subscription is stored in the view model's
 * disposables.
 */
package bookreport;

import android.content.DialogInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxkotlin.DisposableKt;

public final class ReadReportConfirmListener implements DialogInterface.OnClickListener {
   public final ReportViewModel viewModel;

   public final Report report;

   @Override
   public final void onClick(DialogInterface dialogInterface, int n) {
      ReportViewModel reportViewModel = this.viewModel;
      Report report = this.report;
      // The loading flag is raised only when the view model's arguments ask for it; otherwise the
      // request runs without it.
      if (reportViewModel.args.showLoading) {
         reportViewModel.isLoading.setValue(Boolean.TRUE);
      }
      HomeAPI api5 = reportViewModel.api;
      String deviceId = reportViewModel.deviceId;
      ReadBook book = report.getBook();
      // A report with no book, or a book without a code, gives null here, and checkNotNull then
      // throws before any request is made.
      String bookcode = book != null ? book.getBookcode() : null;
      Intrinsics.checkNotNull(bookcode);
      // UpdateReportCallback handles success and ReportLoadCallback2 handles errors, both bound to
      // the same view model.
      DisposableKt.addTo(api5.SetReadReportUpdate(deviceId, "R", bookcode, report, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateReportCallback(reportViewModel, 1), new ReportLoadCallback2(reportViewModel, 1)), reportViewModel.disposables);
   }

   public ReadReportConfirmListener(ReportViewModel viewModel, Report report) {
      this.viewModel = viewModel;
      this.report = report;
   }
}
