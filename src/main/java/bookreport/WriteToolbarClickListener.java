/*
 * Click listener for the report editor's toolbar, with kind choosing the action. Kind 0
 * center-justifies, kind 1 sets background color #969696, kind 2 swaps the main toolbar for the
 * text-color strip, kind 3 sets text color #75d3fe, and any other kind opens
 * ReadNoteDetailActivity. Formatting branches queue a script on the content web view via its
 * handler, then record the choice on the activity before calling the matching refresh method.
 */
package bookreport;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;
import app.epub.task.WebViewScriptTask;
import kotlin.jvm.internal.Intrinsics;

public final class WriteToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final BookReportWirteActivity activity;

    public WriteToolbarClickListener(BookReportWirteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // alignment is 1 for justifyCenter, beside 2 for justifyRight and 3 for
                // justifyFull in the sibling listeners.
                activity.alignment = 1;
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setEditCommand('justifyCenter');", 2));
                activity.updateAlignIcons();
                return;
            }
            case 1: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setBackColor('#969696');", 2));
                // Stored after the script is queued and before updateBgColorSelection is called.
                activity.bgColor = "#969696";
                activity.updateBgColorSelection();
                return;
            }
            case 2: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((HorizontalScrollView) activity.findCachedViewById(R.id.scrollview_bottom_textcolor)).setVisibility(0);
                ((LinearLayout) activity.findCachedViewById(R.id.ll_bottom_toolbar_main)).setVisibility(8);
                return;
            }
            case 3: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BookReportWebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
                webView.handler.post(new WebViewScriptTask(webView, "setColor('#75d3fe');", 2));
                // Same order for the text color and updateTextColorSelection.
                activity.textColor = "#75d3fe";
                activity.updateTextColorSelection();
                return;
            }
            default: {
                BookReportWirteActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The extras carry the book code, title, writer and cover URL from the activity,
                // plus isAdd set to true.
                Intent intent = new Intent(activity, ReadNoteDetailActivity.class);
                intent.putExtra("bookcode", activity.bookCode);
                intent.putExtra("title", activity.bookTitle);
                intent.putExtra("writer", activity.writer);
                String coverUrl = activity.coverUrl;
                // coverUrl is lateinit-style: if it is unset, the click throws
                // UninitializedPropertyAccessException and the screen never opens.
                if (coverUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coverUrl");
                    throw null;
                }
                intent.putExtra("imageUrl", coverUrl);
                intent.putExtra("isAdd", true);
                // The result comes back to this activity tagged with request code 1000.
                activity.startActivityForResult(intent, 1000);
                return;
            }
        }
    }
}
