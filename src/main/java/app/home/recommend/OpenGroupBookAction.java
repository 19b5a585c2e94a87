/*
 * Acts as a one-argument Kotlin function that opens UpdateBookInfoActivity for a tapped book,
 * sending the group title fixed at construction, the book's code and an isHome flag of true. A
 * null argument starts nothing, and every call returns Unit.
 */
package app.home.recommend;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenGroupBookAction extends Lambda implements Function1 {
    public final RecommendGroupAdapter adapter;

    public final String groupTitle;

    public OpenGroupBookAction(RecommendGroupAdapter recommendGroupAdapter, String str) {
        // The 1 passed to super is the function's arity.
        super(1);
        adapter = recommendGroupAdapter;
        groupTitle = str;
    }

    @Override
    public Object invoke(Object object) {
        Book book = (Book)object;
        if (book != null){
            Context context = adapter.context;
            Intent intent = new Intent(adapter.context, UpdateBookInfoActivity.class);
            String groupTitle = this.groupTitle;
            intent.putExtra("group_title", groupTitle);
            intent.putExtra("bookcode", book.getBookcode());
            intent.putExtra("isHome", true);
            // The activity is started from the adapter's context, and setFlags replaces any flags
            // already on the intent.
            context.startActivity(intent.setFlags(603979776));
        }
        return Unit.INSTANCE;
    }
}
