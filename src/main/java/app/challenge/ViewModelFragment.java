package app.challenge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.FragmentChallengeMenuBinding;
import app.click.ObserverDispatcher;
import app.click.SwitchClickListener;
import app.filter.LiveDataObserver;
import app.home.fragment.ViewerObserver;
import app.listeners.BaseViewerViewModel;
import app.scroll.tasks.ClickDispatcher;

import cd.d_2;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import md.e_2;

/**
 * Challenge menu screen. It shows the book title, and the back key opens the end dialog.
 */
public final class ViewModelFragment<T extends BaseViewerViewModel> extends Fragment {
    public static final int defaultValue = 0;
    public FragmentChallengeMenuBinding binding;
    public Map<Integer, View> viewCache;
    public final Class<T> viewModelClass;
    public final d_2 viewModelLazy;
    public final d_2 backCallbackLazy;

    public ViewModelFragment(Class<T> clazz, e_2 marker) {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.viewModelClass = clazz;
        // The double cast lets the generic fragment pass itself to suppliers typed for
        // BaseViewerViewModel.
        this.viewModelLazy = m0.b_2.g(new ViewModelSupplier((ViewModelFragment<BaseViewerViewModel>) (ViewModelFragment) this));
        this.backCallbackLazy = m0.b_2.g(new BackCallbackProvider((ViewModelFragment<BaseViewerViewModel>) (ViewModelFragment) this));
    }

    @Override
    public void J(Context context) {
        r5.c_2.h(context, "context");
        super.J(context);
        FragmentActivity requireActivity = c0();
        // Registers the callback from backCallbackLazy, so O later acts on that same stored value.
        requireActivity.k.a((OnBackPressedCallback) this.backCallbackLazy.getValue());
    }

    @Override
    public View L(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        r5.c_2.h(layoutInflater, "inflater");
        ViewDataBinding inflate = ViewDataBinding.h(layoutInflater, R.layout.fragment_challenge_menu, viewGroup, false, null);
        r5.c_2.g(inflate, "inflate(inflater, container, false)");
        FragmentChallengeMenuBinding binding = (FragmentChallengeMenuBinding) inflate;
        this.binding = binding;
        return binding.d;
    }

    @Override
    public void N() {
        super.N();
        this.viewCache.clear();
    }

    @Override
    public void O() {
        super.O();
        ((OnBackPressedCallback) this.backCallbackLazy.getValue()).b();
    }

    @Override
    public void Y(View view, Bundle bundle) {
        r5.c_2.h(view, "view");
        FragmentChallengeMenuBinding binding = this.binding;
        if (binding == null) {
            r5.c_2.o("binding");
            binding = null;
        }
        // getViewModel() needs an attached activity, because its supplier reads c0().
        binding.titleText.setText(getViewModel().book.title);
        FragmentChallengeMenuBinding binding2 = this.binding;
        if (binding2 == null) {
            r5.c_2.o("binding");
            binding2 = null;
        }
        binding2.backButton.setOnClickListener(new ClickDispatcher(this, 14));
        FragmentChallengeMenuBinding binding3 = this.binding;
        if (binding3 == null) {
            r5.c_2.o("binding");
            binding3 = null;
        }
        binding3.endButton.setOnClickListener(new SwitchClickListener(this, 14));
        getViewModel().pageLiveData.e(B(), new ObserverDispatcher(this, 2));
        getViewModel().progressLiveData.e(B(), new LiveDataObserver(this, 1));
        getViewModel().resultLiveData.e(B(), new ViewerObserver(this, 3));
    }

    public final T getViewModel() {
        return (T) this.viewModelLazy.getValue();
    }

    /**
     * Reached from the back press callback, so pressing back shows the end dialog in place of the
     * default back action.
     */
    public final void navigateToNext() {
        ChallengeEndDialogFragment<T> challengeEndDialogFragment = new ChallengeEndDialogFragment<>(this.viewModelClass, null);
        // Shows the dialog with c0().p() and the dialog's own C.
        challengeEndDialogFragment.y0(c0().p(), challengeEndDialogFragment.C);
    }
}
