/*
 * Watches scrolling of the editor's content web view. Once the scroll fraction drops to zero or
 * below, it sets touchInterceptDisallowed to FALSE on that view.
 */
package bookreport;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WriteScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BookReportWirteActivity activity;

    public WriteScrollListener(BookReportWirteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        BookReportWirteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WebView webView = (BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content);
        // Scrollable height is the content height times scaleY times the activity's density, minus
        // the view height. For example, 1500 × 1 × 3 − 900 = 3600.
        float height = (((float) webView.getContentHeight()) * webView.getScaleY() * activity.getResources().getDisplayMetrics().density) - ((float) webView.getHeight());
        // With 3600, a scrollY of 1797 gives 1797 / 3597 ≈ 0.5, capped at 1. A zero divisor with
        // zero scroll yields NaN, which fails the check below.
        float offset = Math.min(((float) ((BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content)).getScrollY()) / (height - activity.getResources().getDisplayMetrics().density), (float) 1);
        // Scrolled back to the top of the content
        if (offset <= 0.0f) {
            ((BookReportWebView) activity.findCachedViewById(R.id.tv_bookreport_content)).touchInterceptDisallowed = Boolean.FALSE;
        }
    }
}
