package app.wire;

/** A factory for {@link SchemaInfo} instances. */
public interface SchemaFactory {
  /** Returns the {@link SchemaInfo} for the given class. */
  SchemaInfo schemaFor(Class<?> clazz);

  /** Returns {@code true} if this factory supports the given message type. */
  boolean isSupported(Class<?> clazz);
}
