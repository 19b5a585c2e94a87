package app.callback;

import app.notes2.ApiResult;
import app.notes2.NotesViewModel;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * The reading-note book list arrived (ReadNoteListFragment.loadNotes): the books go to the
 * model, and the handler is told how many there are (ApiResult.ApiError.CountSuccess). kind is the
 * request's number in the caller's wiring (7); extra is not used by it.
 */
public final class OnSuccess implements Consumer<HomeAPI.ReadingNoteBookList> {
    public final NotesViewModel model;
    public final Function1<Object, ?> handler;
    public final int kind;
    public final Object extra;

    @SuppressWarnings("unchecked")
    public OnSuccess(NotesViewModel model, Function1<?, ?> handler, int kind, Object extra) {
        this.model = model;
        this.handler = (Function1<Object, ?>) handler;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void accept(HomeAPI.ReadingNoteBookList result) {
        model.books = result.getBooks();
        Integer total = result.getTotal();
        int count = total != null ? total : result.getBooks().size();
        handler.invoke(new ApiResult.ApiError.CountSuccess(count));
    }
}
