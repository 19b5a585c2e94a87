/*
 * Returns the host activity's ViewModelStore, so the view model created through it is shared at
 * activity scope; it throws when the fragment is detached.
 */
package ui.purchase.reading;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Fragment의 현재 액티비티로부터 `ViewModelStore`(뷰모델 보관함)를 가져오는 람다(Lambda) 구현체입니다.
 */
public final class ViewModelStoreOwnerLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreOwnerLambda(Fragment targetFragment) {
        super(0);
        fragment = targetFragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
