package database

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.epub.BDBePubViewDataSource
import app.mapper.toRealmFont
import com.evdator.ebook.db.data.Font
import manager.AdManager

/**
 * The stored fonts as the image-share screen reads them: the engine's data source
 * (manager.AdManager.bdbListener, app.data.EpubRepository), its font items given as the app's
 * Font rows, which the font list (font.list.FontAdapter) shows.
 */
object FontDatabase {
    val bdbListener: FontSource
        get() = FontSource(AdManager.bdbListener)

    class FontSource(private val source: BDBePubViewDataSource) {
        /** Every stored font, ordered by kind (fontPosType) then family, kept up to date. */
        fun getFontList(): LiveData<List<Font>> =
            source.getFontList().map { fonts -> fonts.map { it.toRealmFont() } }
    }
}
