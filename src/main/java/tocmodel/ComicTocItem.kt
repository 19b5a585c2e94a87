package tocmodel

/** One thumbnail of the comic contents grid: the page index, and whether it is the page shown (id tells list versions apart). */
data class ComicTocItem(
    @JvmField val id: Long,
    @JvmField val index: Int,
    @JvmField val isCurrent: Boolean
)
