/*
 * Opens the note detail screen for a tapped book. When invoked with a ReadBook, it builds an
 * intent for ReadNoteDetailActivityV2 carrying the book's code, title, writer and cover URL, with
 * isAdd set to false, and starts it from the held fragment. ReadNoteListFragment passes one to
 * NoteBookAdapter as its item callback.
 */
package app.notes2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class OpenNoteDetailAction extends Lambda implements Function1 {
    public final ReadNoteListFragment fragment;

    @Override
    public Object invoke(Object item) {
        ReadBook book = (ReadBook) item;
        Intrinsics.checkNotNullParameter(book, "it");
        Fragment host = this.fragment;
        Objects.requireNonNull(host);
        Intent intent = new Intent(host.getContext(), ReadNoteDetailActivityV2.class);
        intent.putExtra("bookcode", book.getBookcode());
        intent.putExtra("title", book.getTitle());
        intent.putExtra("writer", book.getWriter());
        intent.putExtra("imageUrl", book.getCoverurl());
        intent.putExtra("isAdd", false);
        host.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenNoteDetailAction(ReadNoteListFragment fragment) {
        // The arity passed to Lambda is 1, matching Function1.
        super(1);
        this.fragment = fragment;
    }
}
