package app.wire;

import java.util.List;

public final class ImmutableSubList<E> extends ImmutableList<E> {
  public final transient int offset; // relative to the beginning of the original list
  public final transient int length;

  public final ImmutableList<E> original;

  public ImmutableSubList(ImmutableList<E> list, int offset, int length) {
    this.original = list;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public Object[] backingArray() {
    return original.backingArray();
  }

  @Override
  public int getOffset() {
    return this.original.getOffset() + offset;
  }

  @Override
  public E get(int index) {
    Preconditions.checkElementIndex(index, this.length);
    return this.original.get(index + offset);
  }

  @Override
  public int getEndIndex() {
    return this.original.getOffset() + offset + length;
  }

  @Override
  public ImmutableList<E> subRange(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
    return (ImmutableList<E>) original.subList(fromIndex + offset, toIndex + offset);
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public List subList(int fromIndex, int toIndex) {
    return subRange(fromIndex, toIndex);
  }

}
