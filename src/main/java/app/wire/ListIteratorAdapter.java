package app.wire;

import java.util.NoSuchElementException;

/**
 * List iterator over an {@link ImmutableList}, starting at a given index.
 */
public final class ListIteratorAdapter<E> extends UnmodifiableListIterator<Object> {

  public final int size;
  public int index;
  public final ImmutableList<E> list;

  public ListIteratorAdapter(ImmutableList<E> list, int start) {
    this.size = list.size();
    Preconditions.checkPositionIndex(start, size);
    this.index = start;
    this.list = list;
  }

  @Override
  public boolean hasNext() {
    return (index < size);
  }

  @Override
  public boolean hasPrevious() {
    return (index > 0);
  }


  @Override
  public Object next() {
    if (hasNext()) {
      int currentIndex = index++;
      return list.get(currentIndex);
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public int nextIndex() {
    return index;
  }


  @Override
  public Object previous() {
    if (hasPrevious()) {
      int currentIndex = --index;
      return list.get(currentIndex);
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public int previousIndex() {
    return index - 1;
  }
}
