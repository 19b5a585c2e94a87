/*
 * Models a media input as either a wrapped MediaDataSource or a shared empty value. Callers branch
 * on the subtype to tell the two apart.
 */
package app.state;

import android.media.MediaDataSource;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DataSource {

  public static final class Media extends DataSource {
    public final MediaDataSource source;

    public Media(MediaDataSource source) {
      super(null);
      this.source = source;
    }
  }
  
  public static final class Empty extends DataSource {
    public static final Empty instance = new Empty();

    public Empty() {
      super(null);
    }
  }

  public DataSource() {
  }
  
  /**
   * The nested subclasses call this variant with null; it only defers to the no-argument
   * constructor.
   */
  public DataSource(DefaultConstructorMarker constructor_marker) {
    this();
  }
}
