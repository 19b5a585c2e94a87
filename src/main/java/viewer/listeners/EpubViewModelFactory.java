/*
 * Supplies the reader's view model for an EpubActivity: for any requested class it builds an
 * AnnotationViewModel from the activity's book info.
 */
package viewer.listeners;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.epub.task.AnnotationViewModel;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;

import com.evdator.ebook.ui.viewer.epub.EpubActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EpubViewModelFactory implements ViewModelProvider.Factory {
    public final EpubActivity activity;

    public EpubViewModelFactory(final EpubActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        Intrinsics.checkNotNullParameter(aClass, "aClass");
        // bookInfo is read when the model is created, so later changes to the book info do not
        // reach a model that already exists; the result is cast unchecked to T.
        return (T) new AnnotationViewModel((BDBBookInfo) this.activity.bookInfo.getValue());
    }
}
