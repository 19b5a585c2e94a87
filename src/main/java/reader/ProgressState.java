package reader;

/**
 * Progress of what is being read or played. For the reader bar (app.click.BoundObserver) it is the
 * book's title and its progress in percent (0 to 100). For the audio player (taldatro.ReaderState)
 * the same record is one track of the playlist: its id and index in the playlist, its duration and
 * play position in milliseconds, the percent played, whether it is the current track, and for the
 * player's main screen the range the seek bar spans (max) and the play position (progress), in
 * seconds.
 */
public final class ProgressState {
    public final String title;
    public final int progress;

    /** The track's id; tracks are matched by it when one is replaced in the playlist. */
    public long id;
    /** The track's position in the playlist. */
    public int index;
    /** The track's length in milliseconds. */
    public long durationMs;
    /** The play position in the track in milliseconds. */
    public long positionMs;
    /** The track's length as the contents list shows it (milliseconds). */
    public long duration;
    /** The part of the track played, in percent (0 to 100). */
    public int percent;
    /** Whether this is the track being played. */
    public boolean isCurrent;
    /** The seek bar's range on the player's main screen (seconds). */
    public int max;

    public ProgressState(String title, int progress) {
        this.title = title;
        this.progress = progress;
    }

    /** One track of the audio player's playlist. */
    public ProgressState(long id, int index, String title, long durationMs, long positionMs, boolean isCurrent) {
        this(title, (int) (positionMs / 1000L));
        this.id = id;
        this.index = index;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
        this.duration = durationMs;
        this.percent = durationMs > 0 ? (int) Math.min(100L, positionMs * 100L / durationMs) : 0;
        this.isCurrent = isCurrent;
        this.max = (int) (durationMs / 1000L);
    }
}
