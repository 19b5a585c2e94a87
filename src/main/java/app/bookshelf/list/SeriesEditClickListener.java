/*
 * Opens the book edit screen in series mode for the tapped series entry, passing its code, title
 * and the edit flag as intent extras and starting the activity from the holder's root context.
 */
package app.bookshelf.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

public final class SeriesEditClickListener implements View.OnClickListener {
    public final BookItemHolder holder;
    public final MyBook book;
    public final boolean isEdit;

    public SeriesEditClickListener(BookItemHolder holder, MyBook book, boolean isEdit) {
        super();
        this.holder = holder;
        this.book = book;
        this.isEdit = isEdit;
    }

    @Override
    public final void onClick(View view) {
        BookItemHolder bookItemHolder = this.holder;
        MyBook myBook = this.book;
        boolean edit = this.isEdit;
        Context viewContext = bookItemHolder.root.getContext();
        Intent intent = new Intent(bookItemHolder.root.getContext(), BookEditActivity.class);
        // The book's code goes out both as bookcode and as seriseCode, and its title as
        // seriseName; isDown is false and isSerise true on every call.
        intent.putExtra("bookcode", myBook.getBookcode());
        intent.putExtra("isDown", false);
        intent.putExtra("isSerise", true);
        intent.putExtra("isEdit", edit);
        intent.putExtra("viewMode", 1);
        intent.putExtra("seriseName", myBook.getTitle());
        intent.putExtra("seriseCode", myBook.getBookcode());
        viewContext.startActivity(intent.setFlags(603979776));
    }
}
