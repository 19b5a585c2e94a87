/*
 * Sorts notes newest first by comparing their trimmed date strings lexicographically. A single
 * shared INSTANCE serves all callers, since the comparator holds no state.
 */
package bookreport;

import com.evdator.ebook.db.data.Note;

import kotlin.text.StringsKt;

import java.util.Comparator;
import java.util.Objects;

public final class NoteDateComparator implements Comparator<Note> {

    public static final NoteDateComparator INSTANCE = new NoteDateComparator();

    public NoteDateComparator() {
    }

    // Orders notes by their trimmed date string in descending order.
    @Override
    public final int compare(Note note, Note note2) {
        // Reading note2's date first reverses the natural order. A null date throws
        // NullPointerException. Lexicographic order matches time order only when all dates share
        // one fixed-width format.
        String date = note2.getDate();
        Objects.requireNonNull(date);
        String obj = StringsKt.trim(date).toString();
        String date2 = note.getDate();
        Objects.requireNonNull(date2);
        return obj.compareTo(StringsKt.trim(date2).toString());
    }
}
