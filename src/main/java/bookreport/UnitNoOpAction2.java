package bookreport;

import core.VoidResult;
import functions.NoArgFunction;
import runtime.LambdaBase;

/**
 * Shared callback that does nothing. Reuse INSTANCE instead of creating new ones.
 */
public final class UnitNoOpAction2 extends LambdaBase implements NoArgFunction {

    public static final UnitNoOpAction2 INSTANCE = new UnitNoOpAction2();

    public UnitNoOpAction2() {
        super(0);
    }

    @Override
    public Object invoke() {
        // No operation
        return VoidResult.INSTANCE;
    }
}
