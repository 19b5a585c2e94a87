package bookreport;

import core.VoidResult;
import functions.NoArgFunction;
import runtime.LambdaBase;

/**
 * Shared callback that does nothing. Reuse INSTANCE instead of creating new ones.
 */
public final class UnitNoOpAction extends LambdaBase implements NoArgFunction {

    public static final UnitNoOpAction INSTANCE = new UnitNoOpAction();

    public UnitNoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // No operation
        return VoidResult.INSTANCE;
    }
}
