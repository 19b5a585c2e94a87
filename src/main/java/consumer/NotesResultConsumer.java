package consumer;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import viewmodel.BaseViewModel;

/**
 * The batch delete of PDF notes was answered (on the main thread): the clear action runs (the
 * selection is emptied and the list shown again without the deleted notes).
 */
public final class NotesResultConsumer implements Consumer<Object> {
    public final List<Note> notes;
    public final BaseViewModel viewModel;
    public final Function0<?> action;
    public final int kind;

    public NotesResultConsumer(List<Note> notes, BaseViewModel viewModel, Function0<?> action, int kind) {
        this.notes = notes;
        this.viewModel = viewModel;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        action.invoke();
    }
}
