/*
 * On click, stores the report in the AppConfig instance, keeps that instance on the holder, and
 * starts LoungeBookReportDetailActivity. The intent carries only the book code and the user id.
 * The report itself is passed through the AppConfig instance, not through the intent.
 */
package app.bookshelf.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.AppConfig;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

/** Stores the report in the shared state and opens its detail screen. */
public final class ReportDetailClickListener implements View.OnClickListener {
  public final ReportSummaryHolder holder;
  public final Report report;
  public final String bookcode;
  public final String myID;

  public ReportDetailClickListener(ReportSummaryHolder holder, Report report, String bookcode,
                            String myID) {
    this.holder = holder;
    this.report = report;
    this.bookcode = bookcode;
    this.myID = myID;
  }

  @Override
  public void onClick(View v) {
    // 상세화면으로 이동
    holder.reportState = AppConfig.getInstance();
    // The report is stored before startActivity, so it is already in place when the detail screen
    // is launched.
    holder.reportState.report = report;

    Context mContext = holder.rootView.getContext();
    Intent intent = new Intent(holder.rootView.getContext(), LoungeBookReportDetailActivity.class);
    intent.putExtra("bookcode", bookcode);
    intent.putExtra("userid", myID);
    // With CLEAR_TOP and SINGLE_TOP, a detail activity already in the task receives this intent
    // through onNewIntent, and the activities above it are finished.
    mContext.startActivity(intent.setFlags(
        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }
}
