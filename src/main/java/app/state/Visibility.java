/*
 * Lists the three display states of a screen: loading, content shown, or failure. Each is a
 * stateless singleton without an equals override, so a state check compares against the shared
 * instance.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Visibility {

  public static final class Loading extends Visibility {
    public static final Loading instance = new Loading();

    public Loading() {
      super(null);
    }
  }

  public static final class Content extends Visibility {
    public static final Content instance = new Content();

    public Content() {
      super(null);
    }
  }

  public static final class Failure extends Visibility {
    public static final Failure instance = new Failure();

    public Failure() {
      super(null);
    }
  }

  public Visibility() {
  }

  /**
   * Subclasses reach this through super(null); it only calls the no-argument constructor.
   */
  public Visibility(DefaultConstructorMarker $constructor_marker) {
    this();
  }
}
