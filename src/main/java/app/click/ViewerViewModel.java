/*
 * View model that exposes the ReaderState repository's loading, finish, progress and title
 * LiveData to reader screens, plus a one-shot click event.
 */
package app.click;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import taldatro.ReaderState;
import reader.ProgressState;

public final class ViewerViewModel extends ViewModel {
    public final ReaderState repository;
    public final LiveData<Boolean> isLoading;
    public final LiveData<Boolean> shouldFinish;
    public final LiveData<ProgressState> progress;
    public final LiveData<String> title;
    /** Fired when the reader bar's settings button is tapped. */
    public final app.listeners.SingleLiveEvent<Void> clickEvent = new app.listeners.SingleLiveEvent<>();

    public ViewerViewModel() {
        // The fields reference the repository's own LiveData rather than new holders, so observers
        // of this model see whatever the repository posts.
        this.repository = ReaderState.Companion.getInstance();
        this.isLoading = this.repository.isLoading;
        this.shouldFinish = this.repository.shouldFinish;
        this.progress = this.repository.progress;
        this.title = this.repository.title;
    }

    /** The player connection the reader bar's buttons command (ReaderState.dispatch). */
    public final ReaderState getActions() {
        return repository;
    }
}
