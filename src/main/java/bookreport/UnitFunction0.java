/*
 * Shared no-op callback: invoking it does nothing and returns Unit.
 */
package bookreport;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UnitFunction0 extends Lambda implements Function0 {
    /**
     * One stateless instance serves every caller.
     */
    public static final UnitFunction0 INSTANCE = new UnitFunction0();

    public UnitFunction0() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
