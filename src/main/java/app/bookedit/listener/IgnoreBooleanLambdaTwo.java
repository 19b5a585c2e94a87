/*
 * A shared single function that takes a Boolean and returns Unit without acting on it.
 */
package app.bookedit.listener;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IgnoreBooleanLambdaTwo extends Lambda implements Function1 {
    public static final IgnoreBooleanLambdaTwo INSTANCE = new IgnoreBooleanLambdaTwo();

    public IgnoreBooleanLambdaTwo() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        ((Boolean) object).booleanValue();
        return Unit.INSTANCE;
    }
}
