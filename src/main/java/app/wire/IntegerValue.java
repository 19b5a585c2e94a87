package app.wire;

public interface IntegerValue extends TypedValue<Integer> {}
