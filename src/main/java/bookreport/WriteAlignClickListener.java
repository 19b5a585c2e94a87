/*
 * Click listener shared by several report-editor buttons, with kind choosing the action: full
 * justification, a fixed background color, a fixed text color, or, for any other kind, closing the
 * alignment strip and returning to the main toolbar. Editing actions queue a script on the content
 * web view through its handler, then record the choice on the activity and call the matching
 * refresh method.
 */
package bookreport;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import app.epub.task.WebViewScriptTask;
import kotlin.jvm.internal.Intrinsics;

public final class WriteAlignClickListener implements View.OnClickListener {
    public final int kind;
    public final BookReportWirteActivity activity;

    public WriteAlignClickListener(BookReportWirteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // alignment is set to 3 alongside the justifyFull command, before updateAlignIcons
                // is called.
                activity.alignment = 3;
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                // The script is queued on the view's handler rather than evaluated here.
                webView.handler.post(new WebViewScriptTask(webView, "setEditCommand('justifyFull');", 2));
                activity.updateAlignIcons();
                return;
            }
            case 1: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setBackColor('#f7ce45');", 2));
                // bgColor is assigned after the script is queued, so it already holds #f7ce45 when
                // updateBgColorSelection is called.
                activity.bgColor = "#f7ce45";
                activity.updateBgColorSelection();
                return;
            }
            case 2: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setColor('#969696');", 2));
                // Same order for the text color: the field is set before updateTextColorSelection
                // is called.
                activity.textColor = "#969696";
                activity.updateTextColorSelection();
                return;
            }
            default: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((LinearLayout) activity.findCachedViewById(R.id.ll_bottom_toolbar_main)).setVisibility(0);
                ((HorizontalScrollView) activity.findCachedViewById(R.id.scrollview_bottom_align)).setVisibility(8);
                // The alignment icons are refreshed as the strip closes, as they are in the
                // justify branch.
                activity.updateAlignIcons();
                return;
            }
        }
    }
}
