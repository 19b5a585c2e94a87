/*
 * Describes a size in one of three ways: a min/max range, a single fixed value, or unspecified
 * through a shared instance. Callers tell the cases apart by subtype.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Dimension {

  public static final class Range extends Dimension {
    public final int min;
    public final int max;

    /**
     * The bounds are stored exactly as passed, with no ordering check; Range(10, 5) is accepted as
     * is.
     */
    public Range(int min, int max) {
      super(null);
      this.min = min;
      this.max = max;
    }
  }

  public static final class Fixed extends Dimension {
    public final int value;

    public Fixed(int value) {
      super(null);
      this.value = value;
    }
  }
  
  public static final class Unspecified extends Dimension {
    public static final Unspecified instance = new Unspecified();

    public Unspecified() {
      super(null);
    }
  }

  public Dimension() {
  }
  
  /**
   * The subclasses reach this through super(null); it only calls the no-argument constructor.
   */
  public Dimension(DefaultConstructorMarker constructor_marker) {
    this();
  }
}
