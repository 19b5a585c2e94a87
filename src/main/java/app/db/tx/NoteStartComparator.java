/*
 * Orders notes by ascending start value through compareValues, which puts a null start before any
 * non-null one.
 */
package app.db.tx;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NoteStartComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Note) obj).getStart(), ((Note) obj2).getStart());
    }
}
