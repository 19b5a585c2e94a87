/*
 * Orders notes by descending start value by swapping the arguments to compareValues, which also
 * moves null starts to the end.
 */
package app.db.tx;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NoteStartDescComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Note) obj2).getStart(), ((Note) obj).getStart());
    }
}
