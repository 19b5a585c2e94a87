/*
 * Shows a web search page for the query held in a view model shared with the parent fragment, or
 * an empty-state view when the device reports no internet-capable network. On view creation it
 * checks connectivity, sets up the WebView with JavaScript enabled, and registers two observers on
 * the view model. It then loads an initial page. The "what" argument picks an index into the
 * DisposableUtils url and format tables. An existing query is encoded into the matching format;
 * otherwise the plain start page loads.
 */
package app.epub.search

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.EmptySearchBindingBase
import app.click.ObserverDispatcher
import app.click.ThemedDialogs
import com.evdator.ebook.R
import ui.util.DisposableUtils

class EpubSearchFragment : Fragment() {
    companion object {
        /** The value the merged observers read before they act (no flags). */
        const val NO_FLAGS = 0
    }

    private lateinit var binding: EmptySearchBindingBase
    /**
     * Scoped to the parent fragment, so fragments under the same parent share counts and query.
     * requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: SearchStateViewModel by viewModels({ requireParentFragment() })

    private var reloadOnResume = true

    /** Set to skip the next query update (SearchUrlObserver then loads nothing for it). */
    @JvmField
    var ignoreNextUpdate = false

    /** The screen's binding, for the observers that load its web view. */
    fun getBinding(): EmptySearchBindingBase = binding
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; the framework attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.epub_search_webview_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 연결 상태 확인
        var connected = false
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and later, the network counts as connected only if it declares
        // NET_CAPABILITY_INTERNET. That means it should reach the internet, not that it was
        // validated. Older releases use NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetWork = manager.activeNetwork

            if (activeNetWork != null) {
                val networkCapabilities = manager.getNetworkCapabilities(activeNetWork)
                connected = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            }
        } else {
            val networkInfo = manager.activeNetworkInfo
            connected = networkInfo?.isConnected ?: false
        }

        // The choice is made once per view; a later change in connectivity does not swap the
        // views.
        if (connected) {
            binding.emptySearch.visibility = View.GONE
            binding.webview.visibility = View.VISIBLE
        } else {
            binding.emptySearch.visibility = View.VISIBLE
            binding.webview.visibility = View.GONE
        }

        binding.webview.run {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // 인증서 오류 시 플랫폼 기본 처리(로드 취소)를 따른다
                    super.onReceivedSslError(view, handler, error)
                }

                // Returning false lets the WebView load every navigation itself, so links stay in
                // this view instead of opening another app.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return false
                }
            }
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered afresh on each new view.
        viewModel.counts.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))

        viewModel.queryLiveData.observe(viewLifecycleOwner, NaverUrlObserver(this, savedInstanceState))

        // A missing argument gives 0, "n" gives 1, and any other string gives 2.
        val idx = when(arguments?.getString("what")) {
                null -> 0
                "n" -> 1
            else -> 2
        }

        // The view model keeps the query across view recreation, so a recreated view reloads its
        // results. For example, a query "a b" is encoded as a%20b before it is placed into the
        // format.
        val lastUrl = viewModel.queryLiveData.value
        if( lastUrl.isNullOrEmpty()) {
            binding.webview.loadUrl(DisposableUtils.urls[idx])
        } else {
            binding.webview.run {
                loadUrl(
                    String.format(
                        DisposableUtils.urlFormats[idx],
                        Uri.encode(lastUrl)
                    )
                )
            }
        }

    }

}
