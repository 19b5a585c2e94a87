/*
 * Shows an hour picker and a minute picker for the audio timer and connects them to
 * AudioSettingViewModel. onCreateView inflates the binding and keeps it in a field. onViewCreated
 * then reads that field to register view-model observers, attach click listeners, and set the
 * picker ranges and formatter, so the two must run in that order. The view model is built lazily
 * on the first getViewModel call, using the store and factory providers from this package.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.timer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.evdator.ebook.R;

import app.binding.AudioTimerBindingBase;
import app.click.SwitchClickListener;
import app.home.recommend.ViewerObserver;
import app.scroll.tasks.ClickDispatcher;
import app.ebook.handlers.AudioSettingViewModel;
import taldatro.HomeObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.tts2.ZeroPadFormatter;

public final class NewAudioTimerFragment extends Fragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int defaultValue = 0;

    /**
     * Set in onCreateView and not cleared in onDestroyView; every read in onViewCreated checks it
     * for null first.
     */
    public AudioTimerBindingBase binding;

    /**
     * Neither provider runs until getViewModel first reads the value, and that read must happen
     * while the fragment is attached because the factory provider calls requireActivity.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioSettingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    /**
     * One formatter instance is shared by both pickers.
     */
    public final NumberPicker.Formatter timeFormatter = ZeroPadFormatter.INSTANCE;

    public final AudioSettingViewModel getViewModel() {
        // The first call builds the view model; later calls return the same cached object.
        return (AudioSettingViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a data binding component
        AudioTimerBindingBase inflate = (AudioTimerBindingBase) AudioTimerBindingBase.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both observers are bound to the view lifecycle owner, so they are removed with the view
        // and registered afresh on each onViewCreated without piling up.
        getViewModel().timerState.observe(getViewLifecycleOwner(), new ViewerObserver(this, 12));
        getViewModel().homeState.observe(getViewLifecycleOwner(), new HomeObserver(this, 14));

        AudioTimerBindingBase bindingBase = binding;
        if (bindingBase == null) {
            // The helper always throws UninitializedPropertyAccessException, so throw null is
            // never reached; it only marks the branch as ending here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingBase.confirmButton.setOnClickListener(new ClickDispatcher(this, 22));
        AudioTimerBindingBase bindingBase2 = binding;
        if (bindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingBase2.switchButton.setOnClickListener(new SwitchClickListener(this, 19));
        AudioTimerBindingBase bindingBase3 = binding;
        if (bindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Minutes run from 0 to 59 and hours from 0 to 23, so the largest choice is 23 h 59 min,
        // which is 1439 minutes.
        bindingBase3.minutePicker.setMinValue(0);
        AudioTimerBindingBase bindingBase4 = binding;
        if (bindingBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingBase4.minutePicker.setMaxValue(59);
        AudioTimerBindingBase bindingBase5 = binding;
        if (bindingBase5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingBase5.hourPicker.setMinValue(0);
        AudioTimerBindingBase bindingBase6 = binding;
        if (bindingBase6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingBase6.hourPicker.setMaxValue(23);
        AudioTimerBindingBase bindingBase7 = binding;
        if (bindingBase7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A NumberPicker.Formatter changes only how each value is displayed, not the value the
        // picker holds.
        bindingBase7.minutePicker.setFormatter(timeFormatter);
        AudioTimerBindingBase bindingBase8 = binding;
        if (bindingBase8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingBase8.hourPicker.setFormatter(timeFormatter);
    }
}
