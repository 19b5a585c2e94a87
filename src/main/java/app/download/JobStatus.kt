package app.download

/** The download states a list follows (DownloadItem.status): PROGRESS is a running download. */
object JobStatus {
    const val PROGRESS = 2
}
