/*
 * Delivers one FontResult to every callback queued under its key. The list is looked up and
 * removed from FontLoader.pendingRequests while holding FontLoader.lock, and the callbacks are
 * then invoked after the lock is released.
 */
package font.loader;

import font.loader.FontLoader.FontResult;
import util.Callback;

import java.util.ArrayList;

public class PendingCallbacks implements Callback<FontResult> {

    public final String key;

    public PendingCallbacks(String key) {
        this.key = key;
    }

    @Override
    public void onResult(FontResult arg) {
        final ArrayList<Callback<FontResult>> callbacks;
        synchronized (FontLoader.lock) {
            callbacks = FontLoader.pendingRequests.get(key);
            if (callbacks == null) {
                // No list means nothing is queued or an earlier delivery already drained it, so a
                // repeated result for the key is dropped.
                return;
            }
            FontLoader.pendingRequests.remove(key);
        }
        // Callbacks run in the order they were added to the list.
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onResult(arg);
        }
    }
}
