package app.book

/** The book open in the e-book viewer, as the data source's challenge calls name it. */
class EpubBook(@JvmField val bookCode: String)
