package listeners;

/** What a reader's state holder answers to its screen: whether it is active, and its release. */
public interface ReaderCallbacks {
    boolean isActive();

    void finalize();

    void release();
}
