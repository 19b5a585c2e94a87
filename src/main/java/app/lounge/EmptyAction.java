package app.lounge;

import cd.Unit;
import ld.Function0;
import md.Lambda;

/**
 * Stateless shared function that takes no argument, does nothing and returns Unit.
 */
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
