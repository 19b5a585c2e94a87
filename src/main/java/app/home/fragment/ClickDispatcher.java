/*
 * Routes clicks from several lists through one View.OnClickListener: the int type picks which pair
 * of captured objects is read and which callback gets the click. Both objects are cast to the
 * types the chosen branch expects and null-checked before use. A caller must therefore pass the
 * matching pair for its type code, or the cast fails at click time.
 */
package app.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.list.ItemListAdapter;
import app.lounge.ReadLoungeAdapter;
import app.notes2.NoteListAdapter;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.api.response.ResGetAppBook;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 new-book item, 1 owned book, 2 note, 3 read-lounge item;
     * any other value falls to the item-list action branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                NewBookAdapter adapter = (NewBookAdapter) this.first;
                ResGetAppBook.AppBook item = (ResGetAppBook.AppBook) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.onItemClick.invoke(item);
                return;
            }
            case 1: {
                MyBook myBook = (MyBook) this.first;
                BookActionListener listener = (BookActionListener) this.second;
                Intrinsics.checkNotNullParameter(myBook, "$book");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Series meta entries send no event, so the click is swallowed.
                if (!myBook.isSeriseMeta()) {
                    listener.onEvent(new ViewerEvent.MyBookEvent(myBook));
                }
                return;
            }
            case 2: {
                NoteListAdapter.NoteViewHolder holder = (NoteListAdapter.NoteViewHolder) this.first;
                Note note = (Note) this.second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(note, "$noteBookDetail");
                holder.onItemClick.invoke(note);
                return;
            }
            case 3: {
                ReadLoungeAdapter.ItemViewHolder holder = (ReadLoungeAdapter.ItemViewHolder) this.first;
                ReadBook readBook = (ReadBook) this.second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(readBook, "$item");
                holder.getItemClick().invoke(readBook);
                return;
            }
            default: {
                ItemListAdapter adapter = (ItemListAdapter) this.first;
                RecyclerView.ViewHolder holder = (ItemListAdapter.ItemViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The item is looked up at click time from the holder's current binding position
                // rather than captured at bind time, so it follows rows moved by later list
                // updates; the action code passed with it is 1.
                Function2 onItemAction = adapter.onItemAction;
                Integer action = 1;
                Object item = adapter.asyncDiffer.getCurrentList().get(holder.getBindingAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "currentList[bindingAdapterPosition]");
                onItemAction.invoke(action, item);
                return;
            }
        }
    }
}
