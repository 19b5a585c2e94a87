/*
 * Hosts a report editor page in a WebView and passes data both ways between native code and the
 * page. Native calls push content and commands as escaped JavaScript, posted through the view's
 * handler. Reads such as getReportContent block the calling thread until the page answers through
 * JsBridge.processReturnValue with the same request id. The page also reports each text change,
 * which updates a character count on the write screen. When a page finishes loading, the client
 * loads any stored html into the editor page and applies a light or dark theme taken from
 * preferences.
 */
package com.evdator.ebook.ui.purchase.bookreport

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanbevia.runaengine.common.BDBLog
import com.evdator.ebook.R
import app.data.Prefs
import app.dispatch.CallbackDispatcher
import js.JsEscaper
import app.ui.reader.ReaderUtilsKt.postToView
import task.EvaluateScriptTask
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("ViewConstructor")
class BookReportWebView(context: Context?, attrs: AttributeSet?) : WebView(context, attrs) {
    /**
     * Source of request ids. incrementAndGet makes the first id 1 and gives each evaluateForResult
     * call its own id, so waiting callers never take each other's results.
     */
    private val requestCounter = AtomicInteger(0)

    @SuppressLint("UseSparseArrays")
    private val pendingResults = HashMap<Int, String?>()
    /**
     * Monitor for pendingResults: the bridge notifies on it after storing a value, and waiting
     * callers wake up to check the map again.
     */
    private val lock = Object()
    @JvmField
    val handler = Handler()
    /** The handler the editor scripts are posted to, as the toolbar listeners name it. */
    val mainHandler: Handler get() = handler
    @set:JvmName("storeHtml")
    var html: String = ""
    @JvmField
    var touchInterceptDisallowed = true

    var listener: BookReportListener? = null

    init {
        // All client, settings and bridge setup is skipped when no context is given.
        if (context != null) {
            webViewClient = ReportWebViewClient()

            settings.apply {
                allowFileAccess = true
                saveFormData = false
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                databaseEnabled = false
                pluginState = WebSettings.PluginState.ON
                setSupportMultipleWindows(false)
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                setDefaultZoom(WebSettings.ZoomDensity.FAR)
                setEnableSmoothTransition(true)
            }

            // Exposes JsBridge to page scripts as the global object "android". Only its
            // @JavascriptInterface methods can be called from the page.
            addJavascriptInterface(JsBridge(), "android")
        }
    }

    // Runs the script in the page and waits up to 10 seconds for the value reported back through processReturnValue.
    private fun evaluateForResult(script: String): String {
        val id = requestCounter.incrementAndGet()
        // The escaped script is passed to the page function evalHtmlForAndroid as a string literal
        // together with the id. A result arrives only when the page calls processReturnValue with
        // that same id.
        val js = "javascript:evalHtmlForAndroid($id, \"" + JsEscaper.escape(script) + "\")"
        this.evaluateJavascript(js, null)
        val start = System.currentTimeMillis()
        // Each pass checks the map first and then waits only for the time left. A wakeup caused by
        // another id's result just leads to another check. For example, a value that arrives at
        // 3000 ms is returned then; with no value by 10000 ms the call returns "".
        while ((System.currentTimeMillis() - start) <= 10000L) {
            synchronized(lock) {
                val result = pendingResults.remove(id)
                // A null value reported by the page is stored as null, so it cannot be told apart
                // from no answer. The caller keeps waiting and ends with "".
                if (result != null) return result

                val remaining = 10000L - (System.currentTimeMillis() - start)
                if (remaining <= 0L) return ""
                try {
                    lock.wait(remaining)
                } catch (e: InterruptedException) {
                    return ""
                }
            }
        }
        return ""
    }

    fun setHtml(html: String) {
        val script = "setHtml('" + JsEscaper.escape(html) + "');"
        // The script is posted to handler rather than run at once, so it runs after any messages
        // already queued there.
        this.handler.post(EvaluateScriptTask(this, script, 2))
    }

    fun addAnnotation(js: String) {
        // The text is escaped before it is wrapped in single quotes, so quotes inside it cannot
        // end the string literal early.
        this.evaluateScript("addAnnotation('" + JsEscaper.escape(js) + "');")
    }

    fun evaluateScript(js: String) {
        postToView(this, js, 2, handler)
    }

    fun getReportContent(): String {
        // This is a blocking round trip through evaluateForResult. It returns "" on timeout or
        // interruption.
        return this.evaluateForResult("getHtml();")
    }

    fun getReportContentText(): String {
        return this.evaluateForResult("getText();")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        this.requestDisallowInterceptTouchEvent(touchInterceptDisallowed)

        return super.onTouchEvent(event)
    }

    interface BookReportListener { }

    inner class JsBridge {
        /**
         * Called from the page on the bridge thread. notifyAll wakes every waiting caller, and
         * each one looks only for its own id.
         */
        @JavascriptInterface fun processReturnValue(id: Int, value: String?) {
            synchronized(lock) {
                pendingResults[id] = value
                lock.notifyAll()
            }
        }
        @JavascriptInterface fun onTextChanged(text: String) {
            listener?.let {
                // The listener is set by the write screen; show the current character count there.
                val activity = (it as CallbackDispatcher).target as BookReportWriteActivityV2
                val view = activity.binding.tvTextCount
                // The count is text.length, meaning UTF-16 code units, inserted into the
                // report_current_text string resource.
                val format = activity.getString(R.string.report_current_text, text.length)
                // The bridge calls in on its own thread; the view is changed on the main thread.
                view.post {
                    view.text = String.format(Locale.getDefault(), format)
                }
            }
        }
    }
    private inner class ReportWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.w("Jordan","url : " + url)
            // Stored content is pushed only into the editor asset, not into any other page that
            // finishes loading.
            if (html.isNotEmpty() && url.contains("file:///android_asset/bookreport_editor.html")) {
                setHtml(html)
            }
            with(this@BookReportWebView) {
                val userSystemMode = Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)
                // With the system-mode preference on, only MODE_NIGHT_YES gives 1 (dark). Every
                // other night mode gives 0.
                val themeMode = if (userSystemMode) {
                    val manager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    if (manager.nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                } else {
                    val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    // The stored theme index selects an AppThemeMode constant by ordinal. A
                    // missing value (-1) falls back to LIGHT.
                    when (if (themeIndex >= 0) AppThemeMode.values()[themeIndex] else AppThemeMode.LIGHT) {
                        AppThemeMode.LIGHT -> 0
                        AppThemeMode.DARK -> 1
                    }
                }
                // The theme is sent after every page finishes loading, including pages other than
                // the editor.
                loadUrl(String.format(Locale.getDefault(), "javascript:setTheme(%d);", themeMode))
            }
        }

        /**
         * Returning true cancels navigation to file, sms, tel and mailto links. Any other URL goes
         * to the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return when {
                url.startsWith("file://") -> true
                url.startsWith("sms:") -> true
                url.startsWith("tel:") -> true
                url.startsWith("mailto:") -> true
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }

        /**
         * The older overload blocks the same four schemes. It loads any other URL into this same
         * view itself and returns true.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            BDBLog.Log(
                BDBLog.BDB_LOG_TYPE.BDB_LOG_VERBOSE,
                "shouldOverrideUrlLoading: $url"
            )
            when {
                url.startsWith("file://") -> {
                    return true
                }
                url.startsWith("sms:") -> {
                    return true
                }
                url.startsWith("tel:") -> {
                    return true
                }
                url.startsWith("mailto:") -> {
                    return true
                }
                else -> {
                    view.loadUrl(url)
                    return true
                }
            }
        }
    }
}
