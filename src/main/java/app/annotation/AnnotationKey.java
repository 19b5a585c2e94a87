package app.annotation;

import app.task.NoteItem;

/**
 * Which of a book's notes a note list shows: those of one note type (NoteItem.type: bookmark,
 * highlight, memo or ink). The comic note list posts it to its ResultViewModel's title.
 */
public final class AnnotationKey {
    public final int type;

    public AnnotationKey(int type) {
        this.type = type;
    }

    /** Whether note belongs to the list this key names. */
    public boolean matches(NoteItem note) {
        return note != null && note.type == type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotationKey && ((AnnotationKey) other).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    @Override
    public String toString() {
        return "AnnotationKey(type=" + type + ")";
    }
}
