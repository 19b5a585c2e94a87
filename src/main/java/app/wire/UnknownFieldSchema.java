package app.wire;

public abstract class UnknownFieldSchema<T, B> {

  public abstract void setToBuilder(Object message, T unknowns);

  public abstract T merge(T destination, T source);

  public abstract void writeTo(T unknowns, Writer writer) throws CodedOutput.OutputError;

  public abstract int getSerializedSize(T unknowns);

  public abstract void makeImmutable(Object messageObject);

  public abstract T getFromMessage(Object message);

  public abstract void writeAsMessageSetTo(T unknowns, Writer writer) throws CodedOutput.OutputError;

  public abstract int getSerializedSizeAsMessageSet(T unknowns);
}
