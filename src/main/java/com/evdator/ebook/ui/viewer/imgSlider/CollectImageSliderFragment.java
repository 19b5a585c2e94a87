/*
 * Shows a collection of images in a ViewPager2 with back, share, save and settings buttons, and
 * lets the adapter's callbacks switch swiping and the controls layout. The constructor prepares
 * the lazy navigation arguments, an activity-scoped ViewerViewModel, a fragment-scoped
 * CollectImageSliderViewModel built by CollectViewModelFactory, and the SliderAdapter with its two
 * callbacks. onCreateView stores the binding that onViewCreated and both callbacks read, so none
 * of them may run before it. The slider view model's inputLocked flag is observed for the lifetime
 * of the view.
 */
package com.evdator.ebook.ui.viewer.imgSlider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.viewpager2.widget.ViewPager2;

import taldatro.LiveDataObserver;

import app.binding.CollectImageSliderBinding;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.OnClickDispatcher;

import com.evdator.ebook.R;

import kotlin.Lazy;
import kotlin.Unit;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.home.DispatchClickListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import slider.CollectImageSliderArgs;
import slider.CollectImageSliderViewModel;
import slider.CollectViewModelFactory;
import slider.PageChangeCallback;
import slider.SliderAdapter;

import app.click.ViewerViewModel;

public final class CollectImageSliderFragment extends Fragment {

    /**
     * Assigned in onCreateView and not cleared in onDestroyView; each reader throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public CollectImageSliderBinding binding;
    /**
     * Created as a LinkedHashMap in the constructor and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache;
    /**
     * Built in the constructor, so its two callbacks exist before any view and read binding only
     * when they are called.
     */
    public final SliderAdapter sliderAdapter;
    /**
     * Fragment-scoped: kept in this fragment's own ViewModelStore and created by
     * CollectViewModelFactory on first access.
     */
    public final Lazy sliderViewModel;
    /**
     * Taken from the activity's store, so it is the same ViewerViewModel instance other fragments
     * of that activity obtain.
     */
    public final Lazy settingsViewModel;
    /**
     * Parses CollectImageSliderArgs from the fragment's arguments Bundle on first access.
     */
    public final NavArgsLazy collectViewModel;
    /** collectViewModel (the parsed arguments) under the name the image-list observer reads (taldatro.LiveDataObserver). */
    public final NavArgsLazy args;
    public static final int DEFAULT_FLAG$iv = 0;
    /** DEFAULT_FLAG$iv under the name the image-list observer reads (taldatro.LiveDataObserver). */
    public static final int DEFAULT_VALUE = DEFAULT_FLAG$iv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int initMarker = CollectImageSliderBinding.INIT_MARKER;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        CollectImageSliderBinding inflated = (CollectImageSliderBinding) CollectImageSliderBinding.inflate(inflater,
                container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        binding = inflated;
        // Only the root is returned; listeners and the adapter are wired in onViewCreated.
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views only; binding keeps the old view tree until the next onCreateView
        // replaces it.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CollectImageSliderBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager = binding.viewPager;
        // The adapter is attached before the page-change callback is registered; the callback
        // receives this fragment.
        viewPager.setAdapter(sliderAdapter);
        PageChangeCallback pageChangeCallback = new PageChangeCallback(this);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        CollectImageSliderBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding1.backButton.setOnClickListener(new DispatchClickListener(this, 24));
        CollectImageSliderBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.shareButton.setOnClickListener(new ClickDispatcher2(this, 20));
        CollectImageSliderBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.saveButton.setOnClickListener(new OnClickDispatcher(this, 27));
        CollectImageSliderBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // After the buttons, the slider view model's inputLocked flag is observed with the view
        // lifecycle owner, so that observer is removed when the view is destroyed.
        binding4.settingsButton.setOnClickListener(new ClickDispatcher(this, 28));
        ((CollectImageSliderViewModel) sliderViewModel.getValue()).inputLocked.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 9));
    }

    public CollectImageSliderFragment() {
        viewCache = new LinkedHashMap<>();
        // Resolved lazily; the provider throws IllegalStateException naming this fragment when
        // getArguments is null, so reading args requires the fragment to have been given
        // arguments.
        this.collectViewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CollectImageSliderArgs.class), new Function0() {

            @Override
            public Object invoke() {
                Bundle bundle = CollectImageSliderFragment.this.getArguments();
                if (bundle == null) {
                    throw new IllegalStateException(new StringBuilder("Fragment ").append(CollectImageSliderFragment.this).append(" has null arguments").toString());
                }
                return bundle;
            }
        });
        this.args = this.collectViewModel;

        this.settingsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewerViewModel.class), new Function0() {

            @Override
            public Object invoke() {
                return CollectImageSliderFragment.this.requireActivity().getViewModelStore();
            }
        }, new Function0() {

            @Override
            public Object invoke() {
                return CollectImageSliderFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            }
        });
        // Supplies the factory for the slider view model; a new CollectViewModelFactory holding
        // this fragment is built whenever createViewModelLazy asks for one.
        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CollectImageSliderFragment fragment = CollectImageSliderFragment.this;
                return new CollectViewModelFactory(fragment);
            }

            public ViewModelFactoryProvider() {
                super(0);
            }
        }
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        this.sliderViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CollectImageSliderViewModel.class), new Function0() {

            @Override
            public Object invoke() {
                // The owner is this fragment, so the slider view model is cleared with this
                // fragment's store rather than with the activity.
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) CollectImageSliderFragment.this).getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, factoryProvider);
        // Disables paging while the current image is being interacted with.
        final class UserInputHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object o) {
                // Unboxing throws NullPointerException on a null value; true turns off user
                // swiping on the pager and false turns it back on.
                boolean msg = (Boolean) o;
                CollectImageSliderBinding binding = CollectImageSliderFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.viewPager.setUserInputEnabled(!msg);
                return Unit.INSTANCE;
            }

            public UserInputHandler() {
                super(1);
            }
        }
        // Shows the hidden controls again when paging is enabled.
        final class ControlsVisibilityHandler extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                CollectImageSliderBinding binding = CollectImageSliderFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Controls are shown only when swiping is enabled and the layout is GONE;
                // INVISIBLE or already visible controls are left as they are.
                if (binding.viewPager.isUserInputEnabled() && binding.controlsLayout.getVisibility() == View.GONE) {
                    CollectImageSliderBinding binding1 = CollectImageSliderFragment.this.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.controlsLayout.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }

            public ControlsVisibilityHandler() {
                super(0);
            }
        }
        // Argument order matters: the Function1 input handler goes first, the Function0 visibility
        // handler second.
        this.sliderAdapter = new SliderAdapter(new UserInputHandler(), new ControlsVisibilityHandler());
    }

}
