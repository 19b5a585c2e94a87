package app.click

/**
 * The screen with the reader bar (the audio player's mini bar) under the name the click
 * dispatchers cast to; see BaseReaderActivity.
 */
typealias AudioViewerActivity = BaseReaderActivity
