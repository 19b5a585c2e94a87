/*
 * Orders notes by descending date by passing the second note's date first to compareValues, so
 * null dates sort last.
 */
package app.db.tx;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NoteDateDescComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Note) obj2).getDate(), ((Note) obj).getDate());
    }
}
