package bdb;

import android.app.Application;
import android.content.res.Resources;

import callback.BdbListener;

/**
 * Configuration of the BDB reading engine, filled by Evdator.onCreate: the application, its
 * resources and the listener through which the engine reads the app's settings. The fields stay
 * null until then, and engine.EngineManager.finalize clears them again.
 */
public final class BdbConfig {
    public static Application application;
    public static Resources resources;
    public static BdbListener bdbListener;

    private BdbConfig() {
    }
}
