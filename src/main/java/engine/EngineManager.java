package engine;

import bdb.BdbConfig;

/**
 * Holder of the BDB reading engine's process-wide state. Evdator.onTerminate calls finalize, which
 * releases what Evdator.onCreate put in bdb.BdbConfig.
 */
public final class EngineManager {
    public static final EngineManager INSTANCE = new EngineManager();

    private EngineManager() {
    }

    /** Releases the engine's configuration: the application, its resources and the listener. */
    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        BdbConfig.bdbListener = null;
        BdbConfig.resources = null;
        BdbConfig.application = null;
    }
}
