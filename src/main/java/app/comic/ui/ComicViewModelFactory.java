/*
 * Creates the comic viewer's view model from the activity's audio book info, for use with
 * ViewModelProvider.
 */
package app.comic.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.viewer.comic.ComicActivity;

import app.callback.ComicViewerViewModel;


/**
 * Factory that builds a {@link ComicViewerViewModel} from the activity's book info.
 */
public final class ComicViewModelFactory implements ViewModelProvider.Factory {
    public final ComicActivity activity;

    public ComicViewModelFactory(ComicActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        // aClass is not consulted, so the result is a ComicViewerViewModel whatever class is asked
        // for.
        return (T) new ComicViewerViewModel(activity.getAudioBookInfo());
    }
}
