package consumer;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import viewmodel.BaseViewModel;

/**
 * The batch delete of PDF notes failed (on the main thread). The notes are already marked deleted
 * in the store (the next sync sends the deletion), so the clear action still runs and the list is
 * shown without them.
 */
public final class NotesFailureConsumer implements Consumer<Throwable> {
    public final List<Note> notes;
    public final BaseViewModel viewModel;
    public final Function0<?> action;
    public final int kind;

    public NotesFailureConsumer(List<Note> notes, BaseViewModel viewModel, Function0<?> action, int kind) {
        this.notes = notes;
        this.viewModel = viewModel;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        action.invoke();
    }
}
