package com.evdator.ebook.app.epub.task

/** What the EPUB viewer is doing: reading pages, or playing them aloud (TTS). */
enum class ViewerState {
    READING,
    PLAYBACK
}
