package app.home;

import core.Unit;
import functions.Function1;
import lambda.Lambda;

/**
 * Boolean callback that does nothing, for call sites that require one.
 */
public final class NoopBooleanAction extends Lambda implements Function1 {
    public static final NoopBooleanAction INSTANCE = new NoopBooleanAction();

    public NoopBooleanAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
