/*
 * Click handler for the book report writing screen; the type given at construction picks the
 * behaviour. 0 closes the screen, 1 stores the report locally, 2 checks the report and hands it to
 * SaveReportAction, and any other value opens the privacy popup. Both save paths read the title
 * field, the web-view content and the privacy label from the activity. They take the
 * edit-or-create choice from activity.editMode: in edit mode they change the activity's own report
 * object, otherwise they fill a fresh Report.
 */
package bookreport;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.click.AppConfig;
import app.registry.ServiceRegistry;
import app.util.ThemeUtils;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Objects;

public final class BookReportActionClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick; any value outside 0 to 2, negatives included, falls to the
    * default branch.
    */
   public final int type;
   public final BookReportWirteActivity activity;

   public BookReportActionClickListener(BookReportWirteActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      int index = 0;
      // Privacy value stored when the privacy label does not equal the fixed open label text; a
      // match stores "Y".
      String closed = "N";
      switch (type) {
         case 0: {
            Activity activity = this.activity;
            activity.finish();
            return;
         }
         case 1: {
            BookReportWirteActivity activity = this.activity;
            Report report = new Report();
            // Edit mode rewrites the report the activity already holds rather than the new
            // instance created above. The list entry and the activity therefore end up sharing one
            // object.
            if (activity.editMode) {
               activity.report.setTitle(((EditText) activity.findCachedView(R.id.tv_bookreport_title)).getText().toString());
               activity.report.setContent(((BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content)).getReportContent());
               activity.report.setIsopen(((TextView) activity.findCachedView(R.id.tv_private_label)).getText()
                     .equals("모든 기관 공개") ? "Y" : closed);
               AppConfig listManager = activity.allListManager;
               // allListManager is a late-initialised property; reading it before it is assigned
               // throws UninitializedPropertyAccessException.
               if (listManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("allListManager");
                  throw null;
               }
               Report editedReport = activity.report;
               // replace the entry of the same book, or append when none matches
               int position = listManager.reports.size();
               // position is overwritten on every match, so the last entry with the same book code
               // wins. Example: with three reports and matches at 0 and 2, position ends at 2 and
               // that entry is replaced; with no match it stays 3, equal to the size, and the
               // report is appended. A report whose book is null would fail inside the comparison.
               for (; index < listManager.reports.size(); index++) {
                  if (Objects.equals(listManager.reports.get(index).getBook().getBookcode(), editedReport.getBook().getBookcode())) {
                     position = index;
                  }
               }
               int size = listManager.reports.size();
               ArrayList<Report> reports = listManager.reports;
               if (position == size) {
                  reports.add(editedReport);
               } else {
                  reports.set(position, editedReport);
               }
            } else {
               // New reports get type "0" and the activity's bookCode as their code. They go to
               // the shared reportDao, not the in-memory list used by edit mode.
               report.setTitle(((EditText) activity.findCachedView(R.id.tv_bookreport_title)).getText().toString());
               report.setType("0");
               report.setContent(((BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content)).getReportContent());
               report.setIsopen(((TextView) activity.findCachedView(R.id.tv_private_label)).getText()
                     .equals("모든 기관 공개") ? "Y" : closed);
               report.setCode(activity.bookCode);
               ServiceRegistry registry = ServiceRegistry.INSTANCE;
               ServiceRegistry.reportDao.save(report);
            }
            // Both storage branches end with the same alert; accepting it runs an ActivityFinisher
            // built on this activity.
            String string = activity.getString(R.string.ml_alert_019);
            EvdatorActivity.showAcceptDialogDefault$default(activity, string, false, new ActivityFinisher(activity), 2, null);
            return;
         }
         case 2: {
            BookReportWirteActivity activity = this.activity;
            String reportContentText = ((BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content))
                  .getReportContentText();
            String message;
            Function0 action;
            // Only a non-null text shorter than 200 characters is rejected. Text of 150 characters
            // shows the ml_alert_020 alert, while text of 200 characters, or a null text, goes on
            // to the save path.
            if (reportContentText != null && reportContentText.length() < 200) {
               message = activity.getString(R.string.ml_alert_020);
               action = UnitNoOpAction.INSTANCE;
            } else {
               // The report is held in an ObjectRef so SaveReportAction receives whichever object
               // this branch settles on: the activity's report in edit mode, or the new one
               // otherwise.
               Ref.ObjectRef reportRef = new Ref.ObjectRef<>();
               reportRef.element = new Report();
               // Both the formatted content and the plain text are stored; the plain text becomes
               // the preview and is the value already read for the length check.
               String reportContent = ((BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content))
                     .getReportContent();
               String mode;
               if (activity.editMode) {
                  Report report = activity.report;
                  reportRef.element = report;
                  report.setTitle(((EditText) activity.findCachedView(R.id.tv_bookreport_title)).getText().toString());
                  ((Report) reportRef.element).setContent(reportContent);
                  ((Report) reportRef.element).setPreview(reportContentText);
                  ((Report) reportRef.element)
                        .setIsopen(((TextView) activity.findCachedView(R.id.tv_private_label)).getText()
                        .equals("모든 기관 공개") ? "Y" : closed);
                  // "U" is sent for an edited report and "A" for a new one; SaveReportAction
                  // receives the mode as given.
                  mode = "U";
               } else {
                  ((Report) reportRef.element).getCode();
                  ((Report) reportRef.element).setTitle(((EditText) activity.findCachedView(R.id.tv_bookreport_title)).getText().toString());
                  ((Report) reportRef.element).setType("0");
                  ((Report) reportRef.element).setContent(reportContent);
                  ((Report) reportRef.element).setPreview(reportContentText);
                  ((Report) reportRef.element)
                        .setIsopen(((TextView) activity.findCachedView(R.id.tv_private_label)).getText()
                        .equals("모든 기관 공개") ? "Y" : closed);
                  mode = "A";
               }
               // The title and the content must both pass isWordAllowed. Only then is the network
               // checked and the save started, and the method returns without showing any dialog.
               if (ThemeUtils.isWordAllowed(((EditText) activity.findCachedView(R.id.tv_bookreport_title)).getText().toString())
                     && ThemeUtils.isWordAllowed(((BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content)).getReportContent()
                     .toString())) {
                  activity.checkNetworkThen(new SaveReportAction(activity, mode, reportRef));
                  return;
               }
               // The message names the content field whenever the content fails, otherwise the
               // title, so a report failing both checks is reported as a content problem.
               message = (!ThemeUtils.isWordAllowed(((BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content)).getReportContent()
                     .toString()) ? "내용" : "제목")
                     + "에 금칙어가 들어 있습니다.";
               action = UnitNoOpAction2.INSTANCE;
            }
            // Reached after the short-text case and after a word-check failure; accepting the
            // dialog does nothing further in either case.
            EvdatorActivity.showAcceptDialogDefault$default(activity, message, false, action, 2, null);
            return;
         }
         default: {
            BookReportWirteActivity activity = this.activity;
            // 0 is View.VISIBLE; the privacy popup is shown and no report state changes.
            activity.findCachedView(R.id.private_popup_area).setVisibility(0);
            return;
         }
      }
   }
}
