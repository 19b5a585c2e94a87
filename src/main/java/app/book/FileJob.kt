package app.book

/** A file the viewer asks the data source to prepare, by its path. */
class FileJob(@JvmField val path: String)
