package app.progress;

/**
 * Where a reading challenge stands, as the challenge menu shows it: not started, or so many
 * pages (PageProgress) or seconds (TimeProgress) read of the goal.
 */
public abstract class ChallengeProgress {
    /** Read so far: pages or seconds. */
    public final Integer current;
    /** The goal, in the same unit. */
    public final int total;

    ChallengeProgress(Integer current, int total) {
        this.current = current;
        this.total = total;
    }

    /** No challenge is running. */
    public static final class NotStarted extends ChallengeProgress {
        public NotStarted() {
            super(0, 0);
        }
    }

    /** A page goal: current pages read of total. */
    public static final class PageProgress extends ChallengeProgress {
        public PageProgress(Integer current, int total) {
            super(current, total);
        }
    }

    /** A time goal: current seconds read of total. */
    public static final class TimeProgress extends ChallengeProgress {
        public TimeProgress(Integer current, int total) {
            super(current, total);
        }
    }
}
