package app.wire;

import app.suppress.SuppressionStrategy;

public final class DirectSuppressionStrategy extends SuppressionStrategy {
    @Override public final void suppress(Throwable root, Throwable child) {
        //noinspection NewApi
        root.addSuppressed(child);
    }
}
