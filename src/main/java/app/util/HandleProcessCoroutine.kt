/*
 * Routes a DeepLinkHandler's intent: only ACTION_VIEW goes to handleLink, and a null, blank or
 * other action reports onNoAction.
 */
package app.util

import android.content.Intent

class HandleProcessCoroutine(private val deepLinkHandler: DeepLinkHandler) {
  suspend fun run() {
    if (deepLinkHandler.intent?.action.isNullOrBlank() || deepLinkHandler.intent?.action != Intent.ACTION_VIEW) {
      deepLinkHandler.mOnHandle.onNoAction()
    } else {
      deepLinkHandler.handleLink()
    }
  }
}
