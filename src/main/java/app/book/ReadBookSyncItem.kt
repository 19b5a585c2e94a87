package app.book

/** A book's reading position as the viewer and the server exchange it; see app.audio.AudioDrmInfo. */
typealias ReadBookSyncItem = app.audio.AudioDrmInfo
