/*
 * Wraps a Unit-returning block as a no-argument function whose invoke runs the block and returns
 * Unit.
 */
package taldatro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeWrapper extends Lambda implements Function0 {
    public final Function0<Unit> block;

    public InvokeWrapper(Function0<Unit> block) {
        super(0);
        this.block = block;
    }

    @Override
    public Object invoke() {
        this.block.invoke();
        return Unit.INSTANCE;
    }
}
