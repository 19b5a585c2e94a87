/*
 * Runs the font reset once: loads downloaded fonts, resets them if resetList is non-empty, then
 * sets a flag that ends later runs early.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.Prefs

class ResetEpubCoroutine {
  suspend fun run() {
    if (Prefs.getBoolean("KEY_RESET_EPUB_FINISHED", false)) return
    withContext(Dispatchers.IO) { FontResetStore.loadDownloadFonts() }
    if (FontResetStore.resetList.isNotEmpty())
      withContext(Dispatchers.IO) { FontResetStore.resetFont() }
    Prefs.putBoolean("KEY_RESET_EPUB_FINISHED", true)
  }
}
