package annotations;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * The batch delete request failed (on the main thread): the notes stay marked deleted in the store,
 * so the next sync sends the deletion, and the callback hears false.
 */
public final class DeleteFailureConsumer implements Consumer<Throwable> {
    public final AnnotationManager manager;
    public final List<Note> notes;
    public final Function1<? super Boolean, ?> callback;

    public DeleteFailureConsumer(AnnotationManager manager, List<Note> notes, Function1<? super Boolean, ?> callback) {
        this.manager = manager;
        this.notes = notes;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) {
        callback.invoke(false);
    }
}
