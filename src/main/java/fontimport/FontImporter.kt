package fontimport

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.task.FontItem
import bdb.BdbPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import manager.AdManager
import java.io.File

/**
 * Adds a font file the user picked (a content uri) as a user font: the file is copied into the
 * user fonts directory (BdbPaths.USER_FONT_PATH_FILE) and stored through the engine's data source as a font of kind 4
 * (user font), its family and name taken from the file name ("MyFont.ttf" gives "MyFont").
 */
class FontImporter(private val context: Context, private val uri: Uri) {

    /** True when the font was copied and stored; false on any failure or an already added font. */
    suspend fun importFont(): Boolean = withContext(Dispatchers.IO) {
        try {
            val fileName = displayName()?.substringAfterLast('/') ?: return@withContext false
            val dir = BdbPaths.USER_FONT_PATH_FILE ?: File(context.filesDir, "EvdatorUserFonts")
            dir.mkdirs()
            val target = File(dir, fileName)
            val input = context.contentResolver.openInputStream(uri) ?: return@withContext false
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            val font = FontItem()
            font.name = fileName.substringBeforeLast('.')
            font.family = font.name
            font.start = 4
            font.path = target.absolutePath
            AdManager.bdbListener.saveFont(font)
        } catch (e: Exception) {
            false
        }
    }

    private fun displayName(): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) {
                val name = it.getString(0)
                if (!name.isNullOrBlank()) return name
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/')
    }
}
