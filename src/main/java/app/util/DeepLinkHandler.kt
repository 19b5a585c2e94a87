/*
 * Reads the scheme, host and path from a VIEW intent's data URI and reports the outcome to a
 * Callback. handleIntent launches HandleProcessCoroutine, which calls back into handleLink only
 * for ACTION_VIEW. handleLink checks connectivity first, then fills the fields on the IO
 * dispatcher, then reports onLink or an error string resource.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import com.evdator.ebook.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepLinkHandler(private val context: Context, val intent: Intent?, val mOnHandle: Callback) {
  private var scheme: String? = null
  private var host: String? = null
  var path: String? = null
  var handled = false

  private val job = Job()
  /**
   * Main plus this Job, so each callback, including those after the IO switch, runs on the main
   * thread.
   */
  private val scope = CoroutineScope(Dispatchers.Main + job)

  /**
   * Starts handling the intent on the main thread: a VIEW intent's link is read and reported
   * through the callback (onLink or onError), any other intent reports onNoAction.
   */
  fun handleIntent() {
    scope.launch { HandleProcessCoroutine(this@DeepLinkHandler).run() }
  }

  suspend fun handleLink() {
    val isNetworkAvailable: Boolean
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // API 23 and up check that the active network has internet capability; older releases only
    // check that the active network is connected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val activeNetwork = connectivityManager.activeNetwork
      isNetworkAvailable = activeNetwork != null
          && connectivityManager.getNetworkCapabilities(activeNetwork)
          ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    } else {
      isNetworkAvailable = connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    if (!isNetworkAvailable) {
      mOnHandle.onError(R.string.deep_link_error_network)
      return
    }

    withContext(Dispatchers.IO) { setIntentData() }

    // Also reached when the intent has no data, since setIntentData then leaves both fields null.
    if (scheme.isNullOrBlank() || host.isNullOrBlank()) {
      mOnHandle.onError(R.string.deep_link_error_scheme)
      return
    }

    mOnHandle.onLink(scheme.toString(), host.toString())
  }

  private suspend fun setIntentData() {
    val uri: Uri = intent?.data ?: return

    scheme         = uri.scheme
    host           = uri.host
    path           = uri.path
  }

  interface Callback {
    fun onLink(scheme: String, host: String)
    fun onError(@StringRes resId: Int)
    fun onNoAction()
  }
}
