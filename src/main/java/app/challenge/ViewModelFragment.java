/*
 * Challenge menu screen that shows the book title, wires the back and end buttons, and observes
 * page, progress and result live data from an activity-scoped view model of the class given at
 * construction. The constructor builds two lazies: one resolves that view model through
 * ViewModelSupplier, and the other builds the BackPressCallback2 that onAttach registers with the
 * activity's back dispatcher and onDetach removes. A system back press therefore calls
 * navigateToNext, which shows a ChallengeEndDialogFragment for the same view model class.
 */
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

import kotlin.Lazy;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class ViewModelFragment<T extends BaseViewerViewModel> extends Fragment {
    public static final int defaultValue = 0;
    public FragmentChallengeMenuBinding binding;
    public Map<Integer, View> viewCache;
    /**
     * Kept so that the view model lookup and the end dialog are both given the same class.
     */
    public final Class<T> viewModelClass;
    public final Lazy viewModelLazy;
    public final Lazy backCallbackLazy;

    public ViewModelFragment(Class<T> clazz, DefaultConstructorMarker marker) {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.viewModelClass = clazz;
        // The double cast turns this T-typed fragment into the BaseViewerViewModel-typed one the
        // supplier accepts; nothing is resolved until the first getValue().
        this.viewModelLazy = LazyKt.lazy(new ViewModelSupplier((ViewModelFragment<BaseViewerViewModel>) (ViewModelFragment) this));
        // Built lazily, so the callback is first created when onAttach registers it.
        this.backCallbackLazy = LazyKt.lazy(new BackCallbackProvider((ViewModelFragment<BaseViewerViewModel>) (ViewModelFragment) this));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity requireActivity = requireActivity();
        // Registers the callback from backCallbackLazy, so onDetach later acts on that same stored value.
        requireActivity.getOnBackPressedDispatcher().addCallback((OnBackPressedCallback) this.backCallbackLazy.getValue());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding inflate = FragmentChallengeMenuBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        FragmentChallengeMenuBinding binding = (FragmentChallengeMenuBinding) inflate;
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onDetach() {
        // Removing the callback on detach stops back presses from reaching navigateToNext once
        // this fragment leaves the activity; if the fragment is attached again, onAttach adds the
        // same instance back.
        super.onDetach();
        ((OnBackPressedCallback) this.backCallbackLazy.getValue()).remove();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The same guard appears before each binding read: a null binding throws before any view
        // is touched.
        FragmentChallengeMenuBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // getViewModel() needs an attached activity, because its supplier reads requireActivity().
        binding.titleText.setText(getViewModel().book.title);
        FragmentChallengeMenuBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // Both button listeners are given this fragment, so a click can act on it.
        binding2.backButton.setOnClickListener(new ClickDispatcher(this, 14));
        FragmentChallengeMenuBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.endButton.setOnClickListener(new SwitchClickListener(this, 14));
        // Observers are tied to getViewLifecycleOwner(), so they stop getting updates when the
        // view is destroyed and are added fresh on the next onViewCreated, without stacking on old
        // views.
        getViewModel().pageLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 2));
        getViewModel().progressLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));
        getViewModel().resultLiveData.observe(getViewLifecycleOwner(), new ViewerObserver(this, 3));
    }

    public final T getViewModel() {
        // Unchecked cast to T; the lazy resolves only once, so later calls return the same
        // instance.
        return (T) this.viewModelLazy.getValue();
    }

    public final void navigateToNext() {
        // Each call builds and shows a new dialog instance, passing the view model class and a
        // null marker.
        ChallengeEndDialogFragment<T> challengeEndDialogFragment = new ChallengeEndDialogFragment<>(this.viewModelClass, null);
        // Shows the dialog with requireActivity().getSupportFragmentManager() and the dialog's own tag.
        challengeEndDialogFragment.show(requireActivity().getSupportFragmentManager(), challengeEndDialogFragment.getTag());
    }
}
