package app.lounge;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.jvm.internal.Intrinsics;

/**
 * WebView client that loads each requested non-null URL in the same WebView. Returning true marks
 * the navigation as handled here, and a null URL is simply dropped.
 */
public final class UrlOverrideWebViewClient extends WebViewClient {
    public UrlOverrideWebViewClient() {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        if (url != null) {
            webView.loadUrl(url);
        }

        return true;
    }
}
