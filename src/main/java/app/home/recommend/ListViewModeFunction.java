/*
 * Wraps BaseRecommendFragment.setListViewMode as a one-argument Kotlin function object bound to a
 * fragment; it unboxes the argument to int and returns Unit.
 */
package app.home.recommend;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

/**
 * BaseRecommendFragment.setListViewMode 함수 참조
 */
public final class ListViewModeFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        int mode = ((Number) value).intValue();
        BaseRecommendFragment fragment = (BaseRecommendFragment) this.receiver;

        fragment.setListViewMode(mode);
        return Unit.INSTANCE;
    }

    public ListViewModeFunction(Object receiver) {
        // (I)V is the JVM signature: one int argument and a void return.
        super(1, receiver, BaseRecommendFragment.class, "setListViewMode", "setListViewMode(I)V", 0);
    }
}
