/*
 * Orders notes by ascending date through compareValues, which puts a null date before any non-null
 * one.
 */
package app.db.tx;

import com.evdator.ebook.db.data.Note;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NoteDateComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Note) obj).getDate(), ((Note) obj2).getDate());
    }
}
