package epub;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;

import app.epub.task.AnnotationViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block the history button launches: the reading view goes back to the place item
 * (already taken off the history list), and the history's observers are told.
 */
public final class SaveHistoryBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AnnotationViewModel viewModel;
    public final BDBePubHistoryItem item;

    public SaveHistoryBlock(AnnotationViewModel viewModel, BDBePubHistoryItem item, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        BDBePubView view = viewModel.epubView;
        if (view != null) {
            view.moveToLocator(item.position);
        }
        viewModel.historyChanged.setValue(!viewModel.historyItems.isEmpty());
        return Unit.INSTANCE;
    }
}
