package tasks

/** A font file's download under the name the font view model uses; see download.FileDownloadJob. */
typealias FontDownloadTask = download.FileDownloadJob
