/*
 * Opens the book edit screen for one shelf entry when its row is clicked. The screen is launched
 * in series view mode, with the entry's code sent as both the book code and the series code and
 * its title sent as the series name.
 */
package app.bookshelf.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookEditClickListener implements View.OnClickListener {

    public final BookViewHolder owner;
    public final MyBook book;
    public final boolean editable;

    public BookEditClickListener(BookViewHolder owner, MyBook book, boolean editable) {
        this.owner = owner;
        this.book = book;
        this.editable = editable;
    }

    @Override
    public final void onClick(View it) {
        // Both captured values are checked first, so a null holder or a null book throws here
        // before any intent is built.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.book, "$book");
        Context context = this.owner.root.getContext();
        Intent intent = (new Intent(this.owner.root.getContext(), BookEditActivity.class))
                .putExtra("bookcode", this.book.getBookcode())
                .putExtra("isDown", false)
                .putExtra("isSerise", true)
                .putExtra("isEdit", this.editable)
                .putExtra("viewMode", 1)
                .putExtra("seriseName", this.book.getTitle())
                .putExtra("seriseCode", this.book.getBookcode());
        // setFlags replaces any flags already on the intent with the given value, and the activity
        // is started from the row's own context.
        context.startActivity(intent.setFlags(603979776));
    }
}
