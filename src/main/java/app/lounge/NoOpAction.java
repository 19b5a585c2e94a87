/*
 * A do-nothing callback that takes no arguments: invoke returns Unit at once, and the single
 * stateless INSTANCE can be shared by any caller.
 */
package app.lounge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
