/*
 * Supplies the host activity's default ViewModel factory each time it is called; requireActivity
 * throws IllegalStateException if the fragment is not attached.
 */
package ui.purchase.reading;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Fragment의 현재 액티비티로부터 뷰모델 팩토리(Factory)를 가져오는 람다(Lambda) 구현체입니다.
 */
public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryLambda(Fragment targetFragment) {
        super(0);
        fragment = targetFragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
