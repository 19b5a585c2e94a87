/*
 * Lists the commands a player can receive as a closed set of immutable subclasses. Some carry
 * parameters: seek within a track, buffer, looping, speed and source. The rest are stateless and
 * each exposes one shared instance: stall, previous, next, pause, play and stop.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import reader.ProgressState;

public abstract class PlayerAction {
  
  /**
   * The singleton classes do not override equals, so comparing against instance matches only that
   * shared object, not a freshly constructed one.
   */
  public PlayerAction() {
  }
  
  public PlayerAction(DefaultConstructorMarker $constructor_marker) {
    this();
  }

  /**
   * SeekTrack and Buffer carry the same track index and position pair; only the subtype tells the
   * receiver which action is wanted.
   */
  public static final class SeekTrack extends PlayerAction {
    public final int index;
    public final long positionMs;

    public SeekTrack(int index, long positionMs) {
      super(null);
      this.index = index;
      this.positionMs = positionMs;
    }
  }

  public static final class Buffer extends PlayerAction {
    public final int index;
    public final long positionMs;

    public Buffer(int index, long positionMs) {
      super(null);
      this.index = index;
      this.positionMs = positionMs;
    }
  }

  /**
   * Holds the looping flag as given, true to turn looping on.
   */
  public static final class SetLooping extends PlayerAction {
    public final boolean enabled;

    public SetLooping(boolean enabled) {
      super(null);
      this.enabled = enabled;
    }
  }

  /**
   * The speed is stored as passed, with no range check.
   */
  public static final class SetSpeed extends PlayerAction {
    public final float speed;

    public SetSpeed(float speed) {
      super(null);
      this.speed = speed;
    }
  }

  /**
   * Wraps the ProgressState of the track to load.
   */
  public static final class SetSource extends PlayerAction {
    public final ProgressState track;

    public SetSource(ProgressState track) {
      super(null);
      this.track = track;
    }
  }

  /**
   * Carries a position with no track index, unlike SeekTrack.
   */
  public static final class SeekTo extends PlayerAction {
    public final long positionMs;

    public SeekTo(long positionMs) {
      super(null);
      this.positionMs = positionMs;
    }
  }

  public static final class Stall extends PlayerAction {
    public static final Stall instance = new Stall();
    /** The same instance under the name the click dispatcher reads. */
    public static final Stall INSTANCE = instance;

    public Stall() {
      super(null);
    }
  }

  public static final class Previous extends PlayerAction {
    public static final Previous instance = new Previous();

    public Previous() {
      super(null);
    }
  }

  public static final class Next extends PlayerAction {
    public static final Next instance = new Next();

    public Next() {
      super(null);
    }
  }

  public static final class Pause extends PlayerAction {
    public static final Pause instance = new Pause();

    public Pause() {
      super(null);
    }
  }

  public static final class Play extends PlayerAction {
    public static final Play instance = new Play();

    public Play() {
      super(null);
    }
  }

  public static final class Stop extends PlayerAction {
    public static final Stop instance = new Stop();

    public Stop() {
      super(null);
    }
  }
}
