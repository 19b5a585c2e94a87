package app.wire;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import app.internal.WeakCache;
import app.suppress.SuppressionStrategy;

public final class WeakSuppressionStrategy extends SuppressionStrategy {
    public final WeakCache suppressions = new WeakCache(1);

    @Override public final void suppress(Throwable root, Throwable child) {
        if (child == root) {
            throw new IllegalArgumentException("Self suppression is not allowed.", child);
        }
        if (child == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        WeakCache suppressions = this.suppressions;
        // Drop entries whose exceptions have been garbage-collected.
        while (true) {
            Reference reference = ((ReferenceQueue) suppressions.queue).poll();
            if (reference == null) {
                break;
            }
            ((ConcurrentHashMap) suppressions.map).remove(reference);
        }
        List<Throwable> suppressed = (List<Throwable>) ((ConcurrentHashMap) suppressions.map).get(new WeakKey(root, null));
        if (suppressed == null) {
            suppressed = new Vector<Throwable>(2);
            List<Throwable> previous = (List<Throwable>) ((ConcurrentHashMap) suppressions.map)
                    .putIfAbsent(new WeakKey(root, (ReferenceQueue) suppressions.queue), suppressed);
            if (previous != null) {
                suppressed = previous;
            }
        }
        suppressed.add(child);
    }
}
