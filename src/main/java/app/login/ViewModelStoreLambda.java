package app.login;

import androidx.fragment.app.Fragment;

import functions.Function0;

import reflect.LambdaBase;

/**
 * Supplies the view-model store to the lazy in LoginGnFragment; called once, on first access.
 */
public final class ViewModelStoreLambda extends LambdaBase implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.d_2.a(this.fragment, "requireActivity().viewModelStore");
    }
}
