/*
 * Function0 that does nothing and returns Unit, shared through one INSTANCE wherever an empty
 * callback is required.
 */
package bookreport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitNoOpAction2 extends Lambda implements Function0 {

    public static final UnitNoOpAction2 INSTANCE = new UnitNoOpAction2();

    public UnitNoOpAction2() {
        super(0);
    }

    @Override
    public Object invoke() {
        // No operation
        return Unit.INSTANCE;
    }
}
