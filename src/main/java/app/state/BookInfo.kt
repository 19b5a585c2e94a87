package app.state

/** A book's reading record from the server under the name these callers import; see app.audio.AudioDrmInfo. */
typealias BookInfo = app.audio.AudioDrmInfo
