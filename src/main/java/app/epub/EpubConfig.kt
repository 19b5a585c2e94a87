package app.epub

import com.lanbevia.runaengine.epub.BDBePubConfig

/** The options EpubSource parses a book with (the engine's BDBePubConfig). */
open class EpubConfig : BDBePubConfig()
