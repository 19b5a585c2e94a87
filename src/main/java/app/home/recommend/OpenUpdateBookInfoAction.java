/*
 * Acts as a one-argument Kotlin function used as a book tap callback. For a non-null Book it
 * starts UpdateBookInfoActivity with the group's name, the book code and isHome set to true; for
 * null it does nothing. It then returns Unit.
 */
package app.home.recommend;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenUpdateBookInfoAction extends Lambda implements Function1 {
    public final RecommendGroupAdapter adapter;

    public final HomeAPI.Books group;

    public OpenUpdateBookInfoAction(RecommendGroupAdapter adapter, HomeAPI.Books group) {
        super(1);
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public Object invoke(Object object) {
        Book book = (Book)object;
        if (book != null){
            Context context = this.adapter.context;
            Intent intent = new Intent(adapter.context, UpdateBookInfoActivity.class);
            HomeAPI.Books group = this.group;
            // The name is read from the group when the tap happens. A null group sends a null
            // group_title extra.
            intent.putExtra("group_title", group != null ? group.getName() : null);
            intent.putExtra("bookcode", book.getBookcode());
            intent.putExtra("isHome", true);
            context.startActivity(intent.setFlags(603979776));
        }
        return Unit.INSTANCE;
    }

}
