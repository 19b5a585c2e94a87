/*
 * Runs a driving-mode audio screen. It inflates its layout, binds view-model LiveData to observers
 * tied to the view lifecycle, attaches click and seek listeners, and fills a horizontal list of
 * playback speeds. The AudioSettingViewModel comes lazily from the hosting activity's store
 * through the two provider lambdas, so any other fragment of that activity asking for the same
 * class gets the same instance. onViewCreated reads the binding stored by onCreateView. A tap on a
 * speed entry goes through SpeedHandler into the view model's selectedSpeed.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.driving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ebook.handlers.AudioSettingViewModel;
import app.ebook.handlers.StateObserver;
import taldatro.HomeObserver;
import app.binding.FragmentNewAudioDrivingBinding;
import app.home.fragment.ViewerObserver;
import app.filter.LiveDataObserver;
import app.home.DispatchClickListener;
import app.click.BoundObserver;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.ClickObserver;
import app.click.ObserverDispatcher;
import app.click.OnClickDispatcher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import model.SpeedItem;

import drivemode.DrivingAdapter;
import drivemode.DrivingSeekListener;

public final class NewAudioDrivingFragment extends Fragment {
    public static final int REQUEST_CODE = 0;
    /**
     * The store and factory lambdas call requireActivity only on the first getValue, so the view
     * model must not be read before the fragment is attached.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioSettingViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * The adapter is built once per fragment instance and is reused when the view is recreated;
     * SpeedHandler receives its tap callbacks.
     */
    public final DrivingAdapter adapter = new DrivingAdapter(new SpeedHandler());
    public boolean isPlaying;
    public FragmentNewAudioDrivingBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned root itself.
        FragmentNewAudioDrivingBinding inflated = (FragmentNewAudioDrivingBinding) FragmentNewAudioDrivingBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every observer is bound to the view lifecycle owner, so it stops receiving updates with
        // the destroyed view, and a fresh set is registered each time the view is recreated.
        this.getViewModel().playing.observe(this.getViewLifecycleOwner(), new ClickObserver(this, 7));
        this.getViewModel().subtitle.observe(this.getViewLifecycleOwner(), new BoundObserver(this, 7));
        this.getViewModel().title.observe(this.getViewLifecycleOwner(), new ObserverDispatcher(this, 7));
        this.getViewModel().currentTime.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 7));
        this.getViewModel().remainingTime.observe(this.getViewLifecycleOwner(), new ViewerObserver(this, 12));
        this.getViewModel().progress.observe(this.getViewLifecycleOwner(), new StateObserver(this, 11));
        this.getViewModel().duration.observe(this.getViewLifecycleOwner(), new app.ebook.handlers.LiveDataObserver(this, 10));
        this.getViewModel().chapter.observe(this.getViewLifecycleOwner(), new app.home.recommend.ViewerObserver(this, 9));
        this.getViewModel().speed.observe(this.getViewLifecycleOwner(), new HomeObserver(this, 10));

        this.binding.playButton.setOnClickListener(new ClickHandler2(this, 22));
        this.binding.previousButton.setOnClickListener(new DispatchClickListener(this, 25));
        this.binding.nextButton.setOnClickListener(new ClickDispatcher2(this, 21));
        this.binding.closeButton.setOnClickListener(new OnClickDispatcher(this, 28));
        this.binding.seekBar.setOnSeekBarChangeListener(new DrivingSeekListener(this));

        RecyclerView speedList = this.binding.speedList;
        // Orientation 0 is horizontal. The reverse flag passed as true here is turned off on the
        // next line, so entries run in list order from the start edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.requireContext(), 0, true);
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);
        speedList.setLayoutManager(linearLayoutManager);
        this.binding.speedList.setAdapter(this.adapter);

        List<SpeedItem> speedItems = this.getViewModel().speedItems();
        Iterator<SpeedItem> iterator = speedItems.iterator();

        // Marks the entry matching the current playback speed as selected.
        SpeedItem found;
        // Finds the first item whose speed equals the current value as an exact float comparison.
        // If speed holds null, nothing matches and found ends null. For example, speed 1.5 with
        // items 0.75, 1.0 and 1.5 flags the third item. The flag is set on the item objects before
        // submitList, so the adapter sees it when the list is diffed.
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
            float itemSpeed = found.speed;
            Float currentSpeed = this.getViewModel().speed.getValue();
            if (currentSpeed != null && itemSpeed == currentSpeed.floatValue()) {
                break;
            }
        }

        if (found != null) {
            found.selected = true;
        }

        this.adapter.differ.submitList(speedItems, null);
    }

    /**
     * Goes through the lazy delegate, which returns the same instance after the first lookup.
     */
    public final AudioSettingViewModel getViewModel() {
        return (AudioSettingViewModel) this.viewModel$delegate.getValue();
    }

    final class SpeedHandler extends Lambda<Unit> implements Function1<Object, Unit> {
        SpeedHandler() {
            super(1);
        }

        /**
         * The adapter passes the tapped speed untyped, and it is cast to Number, so a non-numeric
         * value throws ClassCastException. The float is written to selectedSpeed, not to speed.
         */
        @Override
        public Unit invoke(Object speed) {
            float floatValue = ((Number) speed).floatValue();
            NewAudioDrivingFragment.this.getViewModel().selectedSpeed.setValue(floatValue);
            return Unit.INSTANCE;
        }
    }
}
