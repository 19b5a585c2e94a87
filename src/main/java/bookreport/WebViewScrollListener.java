/*
 * Watches a report web view's scrolling and posts FALSE to the view model's isPublic when the
 * scroll fraction falls to zero or below.
 */
package bookreport;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BookReportWebView view;
    public final ReportViewModel viewModel;

    public WebViewScrollListener(BookReportWebView view, ReportViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final void onScrollChanged() {
        WebView webView = this.view;
        ReportViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(webView, "$view");
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        // Scrollable pixels are the content height times scaleY times density, minus the view
        // height. For example, 1000 × 1 × 2 − 800 = 1200.
        float height = (((float) webView.getContentHeight()) * webView.getScaleY() * webView.getContext().getResources().getDisplayMetrics().density) - ((float) webView.getHeight());
        // With that 1200, a scrollY of 600 gives 600 / 1198 ≈ 0.5, and the result is capped at 1.
        // If the divisor is 0 and scrollY is 0, the result is NaN and nothing is posted.
        float offset = Math.min(((float) webView.getScrollY()) / (height - webView.getContext().getResources().getDisplayMetrics().density), (float) 1);
        // Scrolled back to the top of the content
        if (offset <= 0.0f) {
            viewModel.isPublic.postValue(Boolean.FALSE);
        }
    }
}
