/*
 * Shared, stateless zero-argument callback that does nothing and returns Unit; the single INSTANCE
 * can be reused anywhere.
 */
package bookreport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopUnitAction extends Lambda implements Function0 {

    public static final NoopUnitAction INSTANCE = new NoopUnitAction();

    public NoopUnitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
