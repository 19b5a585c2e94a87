/*
 * Rx consumer for a reading-note book list request, with kind choosing its role. On success with a
 * positive total, it filters the books and posts both the filtered list and its size to the view
 * model, and loading then ends. On error, it clears loading and passes the throwable, with the
 * view model's context, to ReadBookManager's error handler.
 */
package bookreport;

import io.reactivex.functions.Consumer;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.sync.ReadBookManager;

import java.util.ArrayList;
import java.util.Objects;

public final class NoteListCallback implements Consumer {

    // 0 handles the loaded list, any other value handles an error.
    public final int kind;
    public final ReportViewModel owner;

    public NoteListCallback(ReportViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ReportViewModel owner;
        switch (this.kind) {
            case 0:
                owner = this.owner;
                HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
                Integer total = readingNoteBookList.getTotal();
                Objects.requireNonNull(total);
                // With a total of 0 nothing is posted, so books and count keep their previous
                // values. A null total throws before loading is cleared.
                if (total.intValue() > 0) {
                    // Keep only books that have no count yet.
                    ArrayList arrayList = new ArrayList();
                    for (ReadBook next : readingNoteBookList.getBooks()) {
                        Integer count = next.getCount();
                        Objects.requireNonNull(count);
                        // For example, books with counts 0, 3 and 0 keep two entries, and a count
                        // of 2 is posted.
                        if (count.intValue() <= 0) {
                            arrayList.add(next);
                        }
                    }
                    owner.count.postValue(arrayList.size());
                    owner.books.postValue(arrayList);
                }
                // This runs whether or not the total was positive, so loading also ends on an
                // empty result.
                owner.isLoading.postValue(false);
                break;
            default:
                owner = this.owner;
                Throwable th = (Throwable) obj;
                owner.isLoading.postValue(false);
                ReadBookManager.Companion.handleError(owner.context, th);
                break;
        }
    }
}
