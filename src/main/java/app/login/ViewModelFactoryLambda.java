package app.login;

import androidx.fragment.app.Fragment;

import app.home.fragment.FragmentExtensions;

import functions.Function0;

import reflect.LambdaBase;

/**
 * Supplies the view-model factory that the lazy in LoginGnFragment uses when it first creates
 * LoginViewModel.
 */
public final class ViewModelFactoryLambda extends LambdaBase implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentExtensions.getDefaultViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
