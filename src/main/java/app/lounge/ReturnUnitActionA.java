package app.lounge;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Does nothing: the accept action of a discussion input alert, which only closes the dialog.
 * Stateless; share instance rather than constructing new ones.
 */
public final class ReturnUnitActionA extends Lambda implements Function0 {
    public static final ReturnUnitActionA instance = new ReturnUnitActionA();

    public ReturnUnitActionA() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
