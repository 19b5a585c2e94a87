/*
 * Opens the book discussion list screen for a given book. When invoked with a ReadBook, it builds
 * an Intent to LoungeBookDiscussionListActivity that carries the book's code, title, writer,
 * publisher and cover URL, then starts it from the owning fragment.
 */
package app.lounge;

import android.content.Intent;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenDiscussionIntentAction extends Lambda implements Function1 {
    public final LoungeDiscussionFragment owner;

    public OpenDiscussionIntentAction(LoungeDiscussionFragment loungeDiscussionFragment) {
        super(1);
        this.owner = loungeDiscussionFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a ReadBook; any other type fails this cast.
        ReadBook book = (ReadBook) obj;
        Intent intent = new Intent(this.owner.getContext(), LoungeBookDiscussionListActivity.class);
        intent.putExtra("bookcode", book.getBookcode());
        intent.putExtra("title", book.getTitle());
        intent.putExtra("writer", book.getWriter());
        intent.putExtra("publish", book.getPublisher());
        intent.putExtra("imageUrl", book.getCoverurl());
        // The discussion list code compares onlyUser with N to decide whether to show the total
        // count, and saving there adds new discussions whenever the value is not Y.
        intent.putExtra("onlyuser", "N");
        this.owner.startActivity(intent);
        return Unit.INSTANCE;
    }
}
