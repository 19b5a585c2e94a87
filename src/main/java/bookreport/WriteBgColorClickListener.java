/*
 * Click listener for the editor's bottom bar, with kind choosing the action. Kinds 0 and 1 swap
 * the main toolbar for the alignment strip or the background-color strip, kind 2 applies
 * background color #75d3fe, and any other kind applies text color #ed7098. Color actions queue a
 * script on the content web view, then store the value on the activity before the selection
 * indicator is refreshed.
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

public final class WriteBgColorClickListener implements View.OnClickListener {
    public final int kind;
    public final BookReportWirteActivity activity;

    public WriteBgColorClickListener(BookReportWirteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((HorizontalScrollView) activity.findCachedViewById(R.id.scrollview_bottom_align)).setVisibility(0);
                ((LinearLayout) activity.findCachedViewById(R.id.ll_bottom_toolbar_main)).setVisibility(8);
                // Unlike kind 1, this path also refreshes the alignment icons when its strip
                // opens.
                activity.updateAlignIcons();
                return;
            }
            case 1: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((HorizontalScrollView) activity.findCachedViewById(R.id.scrollview_bottom_bgcolor)).setVisibility(0);
                ((LinearLayout) activity.findCachedViewById(R.id.ll_bottom_toolbar_main)).setVisibility(8);
                return;
            }
            case 2: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setBackColor('#75d3fe');", 2));
                // bgColor is set after the script is queued and before updateBgColorSelection is
                // called.
                activity.bgColor = "#75d3fe";
                activity.updateBgColorSelection();
                return;
            }
            // The fallback handles every kind other than 0, 1 and 2, so unexpected values apply a
            // text color.
            default: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setColor('#ed7098');", 2));
                // textColor holds #ed7098 by the time updateTextColorSelection is called.
                activity.textColor = "#ed7098";
                activity.updateTextColorSelection();
                return;
            }
        }
    }
}
