package manager

import app.epub.BDBePubViewDataSource
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL

/**
 * The viewer settings the engine is configured with (AdManager.getSettings()): the app's stored
 * preferences and the device and layout options the app's data source gives. Options the app
 * stores no value for take the engine's plain defaults (KEY_ENGINE_* preferences override them).
 */
class EngineSettings(private val source: BDBePubViewDataSource) {
    fun getInt(key: String, def: Int): Int = source.getPrefInt(key, def)
    fun getBoolean(key: String, def: Boolean): Boolean = source.getPrefBoolean(key, def)
    fun isEInkDevice(): Boolean = source.isEInkDevice()
    fun getMemoLocation(): BDB_EPUB_MEMO_LOCATION = source.getMemoLocation()
    fun getPickerHorizontal(): BDB_EPUB_PICKER_HORIZONTAL = source.getPickerHorizontal()
    fun getFullScreenMode(): BDB_EPUB_FULL_SCREEN_MODE = source.getFullScreenMode()

    /** Gravity of the selection picker (an android.view.Gravity value; 0 = the engine's own). */
    fun getPickerGravity(): Int = source.getPrefInt("KEY_ENGINE_PICKER_GRAVITY", 0)
    fun getPickerFullSize(): Boolean = source.getPrefBoolean("KEY_ENGINE_PICKER_FULL_SIZE", false)
    fun getUseHandlerPickerMode(): Boolean = source.getPrefBoolean("KEY_ENGINE_HANDLER_PICKER", false)

    /** Colour of the text selection ("" = the engine's own). */
    fun getCustomSelectionColor(): String = source.getPrefString("KEY_ENGINE_SELECTION_COLOR", "") ?: ""

    /** Extra script the engine adds to every page ("" = none). */
    fun getEpubJs(): String = source.getPrefString("KEY_ENGINE_EPUB_JS", "") ?: ""

    /** Highest number of hits an in-book search lists. */
    fun getSearchCount(): Int = source.getPrefInt("KEY_ENGINE_SEARCH_COUNT", 100)

    /** Colour and width of underlines. */
    fun getLineColor(): String = source.getPrefString("KEY_ENGINE_LINE_COLOR", "#ff0000") ?: "#ff0000"
    fun getLineWidth(): Int = source.getPrefInt("KEY_ENGINE_LINE_WIDTH", 2)
}
