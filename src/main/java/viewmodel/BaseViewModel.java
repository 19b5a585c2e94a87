package viewmodel;

import app.listeners.BaseViewerViewModel;
import com.lanbevia.bdbebookengine.data.BDBBookInfo;

/**
 * The viewer view models that keep the book's notes (PdfViewModel): the book shown (bookInfo) and
 * the subscriptions of their note requests (disposables), as the note delete steps read them.
 */
public abstract class BaseViewModel extends BaseViewerViewModel {
    protected BaseViewModel(BDBBookInfo bookInfo) {
        super(bookInfo);
    }
}
