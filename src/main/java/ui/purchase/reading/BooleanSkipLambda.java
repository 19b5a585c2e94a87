/*
 * One-argument function kept as a single INSTANCE whose invoke accepts only a Boolean (cast and
 * unboxed, throwing otherwise) and always returns Unit.
 */
package ui.purchase.reading;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * 값(Boolean)을 받고 아무 작업 없이 넘어가는 더미 람다(Lambda) 구현체입니다.
 */
public final class BooleanSkipLambda extends Lambda implements Function1 {
    public static final BooleanSkipLambda INSTANCE = new BooleanSkipLambda();

    public BooleanSkipLambda() { super(1); }

    @Override
    public Object invoke(Object rawValue) {
        boolean unused = ((Boolean) rawValue).booleanValue();
        return Unit.INSTANCE;
    }
}
