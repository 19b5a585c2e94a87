package app.epub.task

import android.webkit.WebView

/**
 * Runs one JavaScript snippet in a web view's page when posted to a handler. The book report
 * editor posts its commands (bold, colours, alignment, setHtml...) this way with kind 2, which runs
 * the script and ignores its result.
 */
class WebViewScriptTask(
    private val webView: WebView,
    private val script: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 2) {
            webView.evaluateJavascript(script, null)
        }
    }
}
