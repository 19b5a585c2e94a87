/*
 * Zero-argument Kotlin function that does nothing and returns Unit; super(0) declares its arity,
 * and INSTANCE is a shared copy.
 */
package app.lounge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
