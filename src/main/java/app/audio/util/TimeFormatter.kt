package app.audio.util

/** The player's time formatter under the name the audio screens import; see app.epub.TimeFormatter. */
typealias TimeFormatter = app.epub.TimeFormatter
