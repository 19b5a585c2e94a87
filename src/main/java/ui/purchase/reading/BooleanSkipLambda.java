package ui.purchase.reading;

import lang.Unit;

import function.Function1;

import jvm.LambdaBase;

/**
 * 값(Boolean)을 받고 아무 작업 없이 넘어가는 더미 람다(Lambda) 구현체입니다.
 */
public final class BooleanSkipLambda extends LambdaBase implements Function1 {
    public static final BooleanSkipLambda INSTANCE = new BooleanSkipLambda();

    public BooleanSkipLambda() { super(1); }

    @Override
    public Object invoke(Object rawValue) {
        // The cast throws if the argument is null or not a Boolean. Otherwise nothing happens.
        boolean unused = ((Boolean) rawValue).booleanValue();
        return Unit.INSTANCE;
    }
}
