package app.wire;

public interface Converter<F, T> {

}
