package app.image

import app.sync.ReadBookManager
import com.evdator.ebook.ui.home.api.HomeAPI

/** Takes the image base address a list response carries as the one book covers are loaded from. */
fun applyImageBaseUrl(list: HomeAPI.ReadingNoteBookList, manager: ReadBookManager.Companion) {
    manager.setImageBaseUrl(list.imageBaseUrl.toString())
}
