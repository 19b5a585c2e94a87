package reader;

/**
 * Progress of the book being read, as the reader bar shows it (app.click.BoundObserver): its
 * title and its progress in percent (0 to 100).
 */
public final class ProgressState {
    public final String title;
    public final int progress;

    public ProgressState(String title, int progress) {
        this.title = title;
        this.progress = progress;
    }
}
