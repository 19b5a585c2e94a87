package app.epub.search

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.evdator.ebook.R
import ui.util.DisposableUtils

/**
 * Loads the web look-up of fragment for each new search text. The first value after the view is
 * restored (savedInstanceState not null) is skipped: the web view keeps the page it had.
 */
class NaverUrlObserver(val fragment: EpubSearchFragment, savedInstanceState: Bundle?) : Observer<String?> {
    private var skipNext = savedInstanceState != null

    override fun onChanged(value: String?) {
        if (skipNext) {
            skipNext = false
            return
        }
        if (value.isNullOrEmpty()) return
        val idx = when (fragment.arguments?.getString("what")) {
            null -> 0
            "n" -> 1
            else -> 2
        }
        fragment.view?.findViewById<WebView>(R.id.search_webview)
            ?.loadUrl(String.format(DisposableUtils.urlFormats[idx], Uri.encode(value)))
    }
}
