package app.task

/** One pen colour of the ink tools (the Realm row is com.evdator.ebook.db.data.InkColor). */
class InkColorItem(
    @JvmField val color: Int,
    @JvmField val order: Int,
    @JvmField val isSelected: Boolean
)
