package app.mapper

import app.book.ReadBookSyncItem
import app.task.FontItem
import app.task.NoteItem
import app.task.SearchResultItem
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResGetReadBookSync
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.SearchHistory

/*
 * Conversions between the stored (Realm) rows and the items the engine and the viewers use.
 */

fun Font.toFontItem(): FontItem = FontItem().also {
    it.name = fontName.orEmpty()
    it.start = fontPosType
    it.family = fontFamily.orEmpty()
    it.url = url.orEmpty()
    it.path = path.orEmpty()
}

fun FontItem.toRealmFont(): Font = Font().also {
    it.fontName = name
    it.fontPosType = start
    it.fontFamily = family
    it.url = url
    it.path = path
}

/**
 * A note of a book: state is the stored status, also the change still to send (action: "I", "U",
 * or "D" once deleted; none once the server has it), title its chapter's title.
 */
fun Note.toNoteItem(): NoteItem = NoteItem().also {
    it.action = status
    it.id = id
    it.key = id
    it.code = code
    it.type = type
    it.bookKey = bookcode
    it.state = status
    it.seq = seq
    it.fileNo = fileno
    it.chapter = chapter
    it.title = chaptertitle
    it.element = start
    it.text = text
    it.memo = memo
    it.color = color
    it.freewrite = freewrite
    it.page = page
    it.date = date
    it.pdfInk = pdfink
    it.showTitle = isShowTitle
}

fun List<Note>.toNoteItems(): List<NoteItem> = map { it.toNoteItem() }

fun NoteItem.toRealmNote(): Note = Note().also {
    it.id = id
    it.code = code
    it.type = type
    it.bookcode = bookKey
    it.status = action ?: state
    it.seq = seq
    it.fileno = fileNo
    it.chapter = chapter
    it.chaptertitle = title.orEmpty()
    it.start = element
    it.text = text
    it.memo = memo
    it.color = color
    it.freewrite = freewrite
    it.page = page
    it.date = date
    it.pdfink = pdfInk
    it.isShowTitle = showTitle
}

fun List<NoteItem>.toRealmNotes(): List<Note> = map { it.toRealmNote() }

fun SearchHistory.toSearchResultItem(): SearchResultItem = SearchResultItem(title, date, type, pk)

/** The reading position stored on the server (its ReadBook), for comparison with the local one. */
fun ResGetReadBookSync.toReadBookSyncItem(): ReadBookSyncItem = book.let {
    ReadBookSyncItem(
        it.bookcode.orEmpty(),
        it.seq,
        it.lastreadpercent ?: 0,
        it.lastreadfile,
        it.lastreadpos,
        it.lastreaddate
    )
}

fun ReadBookSyncItem.toReadBookUpdate(): ReqSetReadBookUpdate.Book = ReqSetReadBookUpdate.Book().also {
    it.bookcode = bookcode
    it.seq = seq
    it.lastreadpercent = readPercent
    it.lastreadfile = lastReadFile
    it.lastreadpos = lastReadPos
    it.lastreaddate = lastReadDate
}
