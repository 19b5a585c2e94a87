package state;

/**
 * Where a viewer's loading stands (BaseViewerViewModel.loadState). The loading step's error
 * callback (app.listeners.DispatchCallback kind 0) sets ERROR once it has cancelled the running job.
 */
public final class LoadState {
    private LoadState() {
    }

    public enum Status {
        /** The load failed. */
        ERROR
    }
}
