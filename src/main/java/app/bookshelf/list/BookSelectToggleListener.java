/*
 * Toggles a BookViewHolder row's select icon on click, pushes the new selected flag into the
 * book's selection stream, and sends an empty list event to the listener only when editable.
 */
package app.bookshelf.list;

import android.view.View;
import android.widget.ImageView;

import app.click.BookActionListener;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.MyBook;

import kotlin.jvm.internal.Intrinsics;

public final class BookSelectToggleListener implements View.OnClickListener {

    public final BookViewHolder owner;
    public final MyBook book;
    public final boolean editable;
    public final BookActionListener listener;

    public BookSelectToggleListener(BookViewHolder owner, MyBook book, boolean editable, BookActionListener listener) {
        this.owner = owner;
        this.book = book;
        this.editable = editable;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // Throws if any captured value is null, before the icon is touched.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.book, "$book");
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        ImageView imageView = this.owner.select;
        // The icon is flipped before it is read back, so the value sent is the state after the
        // click. An icon that was not selected sends true.
        imageView.setSelected(!imageView.isSelected());
        this.book.isSelected().onNext(this.owner.select.isSelected());
        if (this.editable) {
            this.listener.onAction(new ViewerEvent.ListEvent(null));
        }
    }
}
