package app.settings;

import core.Unit;

import functions.Function0;

import runtime.LambdaBase;

/**
 * Stateless no-op action; share INSTANCE rather than creating new ones.
 */
public final class EmptyAction extends LambdaBase implements Function0 {
    public EmptyAction() {
        super(0);

    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public static final EmptyAction INSTANCE = new EmptyAction();
}
