/*
 * Shared no-op callback: invoke casts the argument to Boolean, reads its value and returns Unit,
 * so a null or non-Boolean argument fails with an exception.
 */
package ui.purchase.reading;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * 값(Boolean)을 받아서 아무런 작업도 수행하지 않는 더미 람다(Lambda) 구현체입니다.
 */
public final class BooleanIgnoreLambda extends Lambda implements Function1 {
    public static final BooleanIgnoreLambda INSTANCE = new BooleanIgnoreLambda();

    public BooleanIgnoreLambda() { super(1); }

    @Override
    public Object invoke(Object rawValue) {
        boolean unused = ((Boolean) rawValue).booleanValue();
        return Unit.INSTANCE;
    }
}
