package com.evdator.ebook.ui.viewer.new_audio.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.FragmentNewAudioSettingBinding;
import app.click.BoundObserver;
import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.ObserverDispatcher;
import app.click.SwitchClickListener;
import app.home.DispatchClickListener;
import app.ebook.handlers.AudioSettingViewModel;

import com.evdator.ebook.ui.viewer.new_audio.ui.toc.ActivityViewModelFactoryProvider;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.ActivityViewModelStoreProvider;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Settings screen of the audio player (speed, continuous play, keeping the screen on, the skip
 * length). It uses the same activity-scoped AudioSettingViewModel as the other player screens; the
 * shared click dispatchers and observers act on it through getViewModel().
 */
public final class NewAudioSettingFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /** DEFAULT_VALUE under the other name the observers read. */
    public static final int defaultValue = DEFAULT_VALUE;

    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioSettingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    public final AudioSettingViewModel getViewModel() {
        return (AudioSettingViewModel) viewModel$delegate.getValue();
    }

    public FragmentNewAudioSettingBinding binding;

    /** True while the reader drags the section seek bar: the section observer then leaves it alone. */
    public boolean isTracking;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewAudioSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switches show their settings; the speed shows as "1.2x".
        getViewModel().continuousPlay.observe(getViewLifecycleOwner(), new BoundObserver(this, 8));
        getViewModel().getToggleState().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
        getViewModel().playbackSpeed.observe(getViewLifecycleOwner(), speed -> binding.speedText.setText(speed + "x"));
        // The skip length shows as "15초 이동" and on its bar; minus and plus step it by 5 seconds.
        getViewModel().getLevel().observe(getViewLifecycleOwner(), new taldatro.LiveDataObserver(this, 13));
        binding.sectionDownButton.setOnClickListener(new ClickHandler(this, 27));
        binding.sectionUpButton.setOnClickListener(new app.scroll.tasks.ClickDispatcher(this, 21));

        binding.toggleImage.setOnClickListener(new SwitchClickListener(this, 18));
        binding.toggle.setOnClickListener(new ClickHandler2(this, 24));
        binding.speedDownButton.setOnClickListener(new DispatchClickListener(this, 27));
        binding.speedUpButton.setOnClickListener(new ClickDispatcher2(this, 23));
        binding.closeButton.setOnClickListener(new ClickDispatcher3(this, 26));
        binding.sectionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // The bar's steps are 5 to 60 seconds.
                getViewModel().mutableLevel.setValue(seekBar.getProgress() * 5 + 5);
            }
        });
    }
}
