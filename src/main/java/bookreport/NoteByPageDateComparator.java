/*
 * Orders notes by page ascending and, within one page, by trimmed date string in descending
 * lexicographic order.
 */
package bookreport;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NoteByPageDateComparator implements Comparator {

    public static final NoteByPageDateComparator INSTANCE = new NoteByPageDateComparator();
    @Override
    public final int compare(Object o, Object o1) {
        Note note = (Note) o;
        Note note2 = (Note) o1;
        int compareTo;
        // Both dates are trimmed before comparing, so " x" and "x" tie. The operands are swapped
        // for descending order: date "b" comes before "a". A null date in either note throws
        // NullPointerException.
        if (note.getPage() == note2.getPage()) {
            String date2 = note2.getDate();
            Intrinsics.checkNotNull(date2);
            String trimmedDate2 = StringsKt.trim((CharSequence) date2).toString();
            String date = note.getDate();
            Intrinsics.checkNotNull(date);
            compareTo = trimmedDate2.compareTo(StringsKt.trim((CharSequence) date).toString());
        } else {
            compareTo = Intrinsics.compare(note.getPage(), note2.getPage());
        }
        return compareTo;
    }
}
