package app.home.recommend;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * 항상 Unit 값을 반환하는 함수 객체
 */
public final class UnitValueProvider extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // Stateless and always returns Unit.INSTANCE, so the one shared instance is enough.
        return Unit.INSTANCE;
    }

    public UnitValueProvider() {
        super(0);
    }

    // singleton instance
    public static final UnitValueProvider instance = new UnitValueProvider();
}
