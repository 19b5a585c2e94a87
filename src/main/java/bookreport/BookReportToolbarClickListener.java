/*
 * Toolbar click handler for the book report editor; the type chosen at construction selects one
 * formatting command. The command is posted as a JavaScript call to the content web view's
 * handler. It is then mirrored in the activity's alignment or colour field, and the matching
 * selection icons are refreshed. Type 0 left-justifies, 1 and 2 set the background colour, and any
 * other value sets the text colour.
 */
package bookreport;

import android.view.View;

import app.epub.task.WebViewScriptTask;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

public final class BookReportToolbarClickListener implements View.OnClickListener {
   public final int type;
   public final BookReportWirteActivity activity;

   public BookReportToolbarClickListener(BookReportWirteActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            BookReportWirteActivity activity = this.activity;
            activity.alignment = 0;
            BookReportWebView webView = (BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content);
            // The script is posted, not run here, so it executes later on the handler's thread.
            // The activity field and icons are updated immediately, before the script has run.
            webView.handler.post(new WebViewScriptTask(webView, "setEditCommand('justifyLeft');", 2));
            activity.updateAlignIcons();
            return;
         }
         case 1: {
            BookReportWirteActivity activity = this.activity;
            BookReportWebView webView = (BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content);
            webView.handler.post(new WebViewScriptTask(webView, "setBackColor('#000000');", 2));
            // bgColor is set to the same hex string passed to the script, so the selection refresh
            // reflects the colour just applied.
            activity.bgColor = "#000000";
            activity.updateBgColorSelection();
            return;
         }
         case 2: {
            BookReportWirteActivity activity = this.activity;
            BookReportWebView webView = (BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content);
            webView.handler.post(new WebViewScriptTask(webView, "setBackColor('#5cc971');", 2));
            activity.bgColor = "#5cc971";
            activity.updateBgColorSelection();
            return;
         }
         default: {
            BookReportWirteActivity activity = this.activity;
            BookReportWebView webView = (BookReportWebView) activity.findCachedView(R.id.tv_bookreport_content);
            webView.handler.post(new WebViewScriptTask(webView, "setColor('#8f5df6');", 2));
            activity.textColor = "#8f5df6";
            activity.updateTextColorSelection();
            return;
         }
      }
   }
}
