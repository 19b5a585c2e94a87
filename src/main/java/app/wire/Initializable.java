package app.wire;

public interface Initializable {
    boolean isInitialized();

    MessageDescriptor getDescriptor();
}
