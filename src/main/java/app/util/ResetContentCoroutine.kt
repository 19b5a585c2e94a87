/*
 * Runs FontResetStore.epubResetContent once per content key on the IO dispatcher, skipping keys
 * whose Prefs flag is set.
 */
package app.util

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.Prefs
import ui.util.DisposableUtils

class ResetContentCoroutine(private val appContext: Context) {
  suspend fun run() {
    val keyList = DisposableUtils.contentKeys
    for (key in keyList) {
      if (Prefs.getBoolean("KEY_RESET_CONTENT_RESET_" + key, false)) continue
      withContext(Dispatchers.IO) { FontResetStore.epubResetContent(appContext, key) }
      // The flag is set only after the reset returns, so a key that throws is retried on a later
      // run.
      Prefs.putBoolean("KEY_RESET_CONTENT_RESET_" + key, true)
    }
  }
}
