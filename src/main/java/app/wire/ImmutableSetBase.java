package app.wire;

import java.util.Iterator;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableSetBase<E> extends ImmutableCollection<E> implements Set<E> {

  @NullableDecl public transient ImmutableList<E> asList;

  @Override
  public Iterator iterator() {
    return createIterator();
  }

  public ImmutableList<E> createAsList() {
    ImmutableList<E> result = asList;
    return (result == null) ? (asList = new RegularImmutableAsList((RegularImmutableSet) this)) : result;
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object == this) {
      return true;
    }
    if ((this == object) || (!(object instanceof Set))) {
      return false;
    }

    Set<?> that = (Set<?>) object;
    try {
      return (this.size() == that.size())
          && containsAll(that);
    } catch (NullPointerException ignored) {
      return false;
    } catch (ClassCastException ignored) {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return com.google.gson.internal.b_2.d(this);
  }
}
