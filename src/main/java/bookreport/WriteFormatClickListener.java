/*
 * Click listener for the report editor, with kind choosing the action. Kind 0 right-justifies,
 * kind 1 sets background color #ffffff, kind 2 sets text color #000000, and any other kind sets
 * text color #5cc971. Each branch queues a script on the content web view via its handler, then
 * records the choice on the activity (alignment, bgColor or textColor) and calls the matching
 * refresh method.
 */
package bookreport;

import android.view.View;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import app.epub.task.WebViewScriptTask;
import kotlin.jvm.internal.Intrinsics;

public final class WriteFormatClickListener implements View.OnClickListener {
    public final int kind;
    public final BookReportWirteActivity activity;

    public WriteFormatClickListener(BookReportWirteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // alignment takes 2 here. The sibling listeners use 1 with justifyCenter and 3
                // with justifyFull.
                activity.alignment = 2;
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                // The view is looked up through findCachedViewById on every click rather than held
                // by the listener.
                webView.handler.post(new WebViewScriptTask(webView, "setEditCommand('justifyRight');", 2));
                activity.updateAlignIcons();
                return;
            }
            case 1: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setBackColor('#ffffff');", 2));
                // Stored after the script is queued and before updateBgColorSelection is called.
                activity.bgColor = "#ffffff";
                activity.updateBgColorSelection();
                return;
            }
            case 2: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setColor('#000000');", 2));
                // Same order for the text color and updateTextColorSelection.
                activity.textColor = "#000000";
                activity.updateTextColorSelection();
                return;
            }
            default: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any kind other than 0, 1 or 2 lands here, so this branch also catches unexpected
                // values.
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setColor('#5cc971');", 2));
                activity.textColor = "#5cc971";
                activity.updateTextColorSelection();
                return;
            }
        }
    }
}
