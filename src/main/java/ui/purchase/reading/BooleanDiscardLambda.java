/*
 * A singleton one-argument Kotlin function that unboxes its Boolean argument and returns Unit
 * without any other effect; a null or non-Boolean argument throws on the cast.
 */
package ui.purchase.reading;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * 값(Boolean)을 받아 무시하는 더미 람다(Lambda) 구현체입니다.
 */
public final class BooleanDiscardLambda extends Lambda implements Function1 {
    public static final BooleanDiscardLambda INSTANCE = new BooleanDiscardLambda();

    public BooleanDiscardLambda() { super(1); }

    @Override
    public Object invoke(Object rawValue) {
        boolean unused = ((Boolean) rawValue).booleanValue();
        return Unit.INSTANCE;
    }
}
