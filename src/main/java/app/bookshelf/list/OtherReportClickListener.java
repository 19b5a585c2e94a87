/*
 * Compares the current user's id with the id of the report's author, both trimmed, and sends a
 * ReportCommentEvent carrying the report only when the two ids differ. A click on the user's own
 * report does nothing.
 */
package app.bookshelf.list;

import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;
import kotlin.text.StringsKt;

import com.evdator.ebook.db.data.Report;

/** Sends a report event when the clicked report belongs to another user. */
public final class OtherReportClickListener implements View.OnClickListener {
  public final String myID;
  public final Report report;
  public final BookActionListener listener;

  public OtherReportClickListener(String myID, Report report,
      BookActionListener listener) {
    this.myID = myID;
    this.report = report;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Both ids are trimmed before the comparison, so for example "abc " and "abc" are treated as
    // the same user and no event is sent.
    String userid = StringsKt.trim(myID).toString();
    String reportId = report.getUserid();
    String reportid = reportId;
    if (!userid.equals(StringsKt.trim(reportid).toString())) {
      listener.onEvent(new ViewerEvent.ReportCommentEvent(report));
    }
  }
}
