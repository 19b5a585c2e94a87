/*
 * Represents the result of loading audio DRM info. It is idle (either cancelled or finished),
 * loaded with data plus a flag for whether the data came from cache, a failure with a message, or
 * a timeout with an optional duration. Idle groups the two stateless end states, so a single type
 * check matches either one.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.audio.AudioDrmInfo;

public abstract class Outcome {

  public static abstract class Idle extends Outcome {
    public static final class Cancelled extends Idle {
      /**
       * Both instance and INSTANCE name this same object, so an identity check works with either
       * name.
       */
      public static final Cancelled instance = new Cancelled();
      public static final Cancelled INSTANCE = instance;

      public Cancelled() {
        super(null);
      }
    }

    public static final class Finished extends Idle {
      /**
       * As with Cancelled, both fields name one shared object.
       */
      public static final Finished instance = new Finished();
      public static final Finished INSTANCE = instance;

      public Finished() {
        super(null);
      }
    }

    public Idle() {
      super(null);
    }
    
    public Idle(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public static final class Loaded extends Outcome {
    public final AudioDrmInfo data;
    public final boolean fromCache;

    public Loaded(AudioDrmInfo data, boolean fromCache) {
      super(null);
      this.data = data;
      this.fromCache = fromCache;
    }
  }

  public static final class Failure extends Outcome {
    public final String message;

    public Failure(String msg) {
      super(null);
      // A null msg throws here at construction, so a Failure's message is never null.
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.message = msg;
    }
  }
  
  public static final class Timeout extends Outcome {
    /**
     * Boxed so a timeout can be reported without a known duration, as null.
     */
    public final Long durationMs;

    public Timeout(Long durationMs) {
      super(null);
      this.durationMs = durationMs;
    }
  }
  
  public Outcome() {
  }

  public Outcome(DefaultConstructorMarker $constructor_marker) {
    this();
  }
}
