package ui.util

import app.mapper.toFontItem
import app.mapper.toRealmFont
import app.mapper.toNoteItem
import app.mapper.toNoteItems
import app.mapper.toRealmNotes
import app.task.FontItem
import app.task.NoteItem
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.Note

/** The stored-row to engine-item mappings of app.mapper, for the Java callers that name this holder. */
object CollectionsUtil {
    @JvmStatic
    fun mapFont(font: Font): FontItem = font.toFontItem()

    /** mapFont under the name the font list callback uses. */
    @JvmStatic
    fun toFontItem(font: Font): FontItem = mapFont(font)

    /** The engine's font item as a stored font row (the font the share screen previews with). */
    @JvmStatic
    fun toFont(font: FontItem): Font = font.toRealmFont()

    @JvmStatic
    fun mapNote(note: Note): NoteItem = note.toNoteItem()

    /** mapNote under the name the comic note list uses. */
    @JvmStatic
    fun toNoteItem(note: Note): NoteItem = mapNote(note)

    @JvmStatic
    fun toNoteItems(notes: List<Note>): List<NoteItem> = notes.toNoteItems()

    /** The note items as stored notes (what the delete calls take). */
    @JvmStatic
    fun toNotes(items: List<NoteItem>): List<Note> = items.toRealmNotes()

    /**
     * The stored EPUB note as an annotation: its element holds the range as
     * "start|end|startXPath|startXPathOffset|endXPath|endXPathOffset" (AnnotationViewModel.addAnnotation).
     */
    @JvmStatic
    fun toAnnotation(note: Note): app.annotation.AnnotationItem {
        val parts = note.start.orEmpty().split("|")
        fun part(i: Int) = parts.getOrNull(i).orEmpty()
        val types = com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE.values()
        return app.annotation.AnnotationItem(
            types.getOrElse(note.type) { types[0] }, note.id, note.chapter, part(0), part(1),
            part(2), part(3).toIntOrNull() ?: 0, part(4), part(5).toIntOrNull() ?: 0, note.text,
            0, 0, 0, 0, note.color.orEmpty(), note.page.toString(), note.date, note.memo, false
        )
    }
}
