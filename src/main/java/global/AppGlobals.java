package global;

import app.sync.ReadBookManager;

/**
 * The app-wide state and error handling (app.sync.ReadBookManager) under the name the merged
 * callbacks use: INSTANCE is its companion (handleError, setImageBaseUrl).
 */
public final class AppGlobals {
    public static final ReadBookManager.Companion INSTANCE = ReadBookManager.INSTANCE;

    private AppGlobals() {
    }
}
