package app.ink

/**
 * One colour of the PDF ink colour list and whether it is the selected one (the Realm row is
 * com.evdator.ebook.db.data.InkColor). The PDF screens hold the items under the name
 * model.ColorItem.
 */
open class InkColor(@JvmField var color: Int, @JvmField var selected: Boolean = false)
