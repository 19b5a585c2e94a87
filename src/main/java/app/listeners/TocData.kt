package app.listeners

/** A book's table of contents as the TOC screens list it, one [Item] per chapter. */
class TocData {
    /** One chapter: its title and the 1-based page it starts on. */
    class Item(@JvmField val title: String, @JvmField val page: Int)
}
