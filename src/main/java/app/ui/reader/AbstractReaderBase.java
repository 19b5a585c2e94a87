/*
 * Abstract AndroidViewModel base for reader view models, created with a null Application. Its
 * ReaderCallbacks methods throw NullPointerException unless a subclass overrides them.
 */
package app.ui.reader;

import listeners.ReaderCallbacks;

public abstract class AbstractReaderBase extends androidx.lifecycle.AndroidViewModel implements ReaderCallbacks {
    @Override
    public boolean isActive() {
        throw null;
    }

    @Override
    public void finalize() {
        throw null;
    }

    @Override
    public void release() {
        throw null;
    }

    protected AbstractReaderBase() {
        super(null);
    }
}
