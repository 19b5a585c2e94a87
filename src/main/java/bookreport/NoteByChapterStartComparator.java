/*
 * Orders notes by chapter ascending and, within one chapter, by start string in descending
 * lexicographic order.
 */
package bookreport;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NoteByChapterStartComparator implements Comparator {

    public static final NoteByChapterStartComparator INSTANCE = new NoteByChapterStartComparator();
    @Override
    public final int compare(Object o, Object o1) {
        Note note = (Note) o;
        Note note2 = (Note) o1;
        int compareTo;
        // Within a chapter the operands are swapped, so start "b" sorts before "a". A null start
        // in either note throws NullPointerException from checkNotNull.
        if (note.getChapter() == note2.getChapter()) {
            String start2 = note2.getStart();
            Intrinsics.checkNotNull(start2);
            String start = note.getStart();
            Intrinsics.checkNotNull(start);
            compareTo = start2.compareTo(start);
        } else {
            compareTo = Intrinsics.compare(note.getChapter(), note2.getChapter());
        }
        return compareTo;
    }
}
