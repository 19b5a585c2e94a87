/*
 * Click listener for the report editor, with kind choosing the action. Kind 0 queues the quote
 * edit command, kind 1 a background color of #8f5df6, kind 2 a text color of #74423e, and any
 * other kind hides the private popup area. Scripts go through the content web view's handler, and
 * color choices are also stored on the activity before its indicator is refreshed.
 */
package bookreport;

import android.view.View;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import app.epub.task.WebViewScriptTask;
import kotlin.jvm.internal.Intrinsics;

public final class WriteColorClickListener implements View.OnClickListener {
    public final int kind;
    public final BookReportWirteActivity activity;

    public WriteColorClickListener(BookReportWirteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                // Only the script is queued; unlike the color branches, no activity field or
                // indicator changes.
                webView.handler.post(new WebViewScriptTask(webView, "setEditCommand('quote');", 2));
                return;
            }
            case 1: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setBackColor('#8f5df6');", 2));
                // Stored after the script is queued, so bgColor already holds #8f5df6 when
                // updateBgColorSelection is called.
                activity.bgColor = "#8f5df6";
                activity.updateBgColorSelection();
                return;
            }
            case 2: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setColor('#74423e');", 2));
                // Same order for the text color and updateTextColorSelection.
                activity.textColor = "#74423e";
                activity.updateTextColorSelection();
                return;
            }
            default: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 8 is View.GONE, so the popup also stops taking layout space.
                activity.findCachedViewById(R.id.private_popup_area).setVisibility(8);
                return;
            }
        }
    }
}
