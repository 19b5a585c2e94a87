/*
 * Shows a page in a WebView inflated through data binding, with JavaScript and DOM storage turned
 * on. onCreate stores the binding before attaching the two nested clients. Both clients hand
 * console messages, or each request's URL and headers, to the static log helper and keep the
 * default behavior.
 */
package com.evdator.ebook.ui.viewer.web_viewer;

import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.WebViewerBinding;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.EvdatorActivity;

import java.util.Objects;

public final class WebViewerActivity extends EvdatorActivity {
    public WebViewerBinding binding;

    public static final void log(WebViewerActivity activity, Object o) {
        Objects.requireNonNull(activity);
        Objects.toString(o);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView inflates the layout and returns its generated binding; it goes into the
        // field first because every later step reaches the WebView through that field.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.web_viewer_activity);
        WebViewerBinding it = (WebViewerBinding) binding;
        this.binding = it;
        it.webView.setWebViewClient(new WebViewerActivity.LoggingWebViewClient());
        WebViewerBinding webBinding = this.binding;
        webBinding.webView.setWebChromeClient(new WebViewerActivity.LoggingWebChromeClient());
        WebViewerBinding webBinding1 = this.binding;
        // JavaScript and DOM storage are enabled before loadUrl, so the first page load already
        // has them.
        webBinding1.webView.getSettings().setJavaScriptEnabled(true);
        WebViewerBinding webBinding3 = this.binding;
        webBinding3.webView.getSettings().setDomStorageEnabled(true);
        WebViewerBinding webBinding4 = this.binding;
        // The address goes through ServerSetting.resolve first; requests made by this load pass
        // through LoggingWebViewClient.
        webBinding4.webView.loadUrl(com.evdator.ebook.api.ServerSetting.resolve("https://webviewer.example/mobile/CUSTOMER_ID/CONTENT_ID/ACCESS_TOKEN"));
    }

    public final class LoggingWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            WebViewerActivity.log(WebViewerActivity.this,
                    "console: " + (message != null ? message.message() : null));
            // Returning the superclass result leaves console handling at its default.
            return super.onConsoleMessage(message);
        }
    }

    public final class LoggingWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebViewerActivity.log(WebViewerActivity.this,
                    "url: " + (request != null ? request.getUrl() : null));
            WebViewerActivity.log(WebViewerActivity.this,
                    "headers: " + (request != null ? request.getRequestHeaders() : null));
            // The superclass returns null, so the WebView still fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
