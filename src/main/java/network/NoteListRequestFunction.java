package network;

import com.evdator.ebook.api.request.ReqGetReadingNoteBookList;
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Function;

/**
 * The send step (flatMap) of the reading note calls: the request goes out with token's
 * Authorization header. kind 0 sends the list of books with notes, 1 (or any other) a list of
 * notes of one book.
 */
public final class NoteListRequestFunction implements Function {
    public final String token;
    public final int kind;

    public NoteListRequestFunction(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object apply(Object request) {
        if (this.kind == 0) {
            return HomeAPI.requestReadingNoteBookList(this.token, (ReqGetReadingNoteBookList) request);
        }
        return HomeAPI.requestReadingNoteListUpdate(this.token, (ReqSetReadingNoteListUpdate) request);
    }
}
