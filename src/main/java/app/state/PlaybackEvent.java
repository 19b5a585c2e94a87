/*
 * Carries playback progress as either a Position holding a boxed, possibly null position or a
 * shared Empty value.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlaybackEvent {

  public static final class Position extends PlaybackEvent {
    public final Long position;

    public Position(Long position) {
      super(null);
      this.position = position;
    }
  }
  
  public static final class Empty extends PlaybackEvent {
    public static final Empty instance = new Empty();

    public Empty() {
      super(null);
    }
  }

  public PlaybackEvent() {
  }
  
  /**
   * Subclasses reach this through super(null); it adds nothing to the no-argument constructor.
   */
  public PlaybackEvent(DefaultConstructorMarker $constructor_marker) {
    this();
  }
}
