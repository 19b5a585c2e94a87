/*
 * Bottom sheet for a countdown timer: it shows hour and minute pickers with a start button, or the
 * remaining time with a stop button. The choice comes from timerActive and timerDuration in an
 * AnnotationViewModel shared through the activity. Picker listeners copy choices into hours and
 * minutes; onClick turns them into milliseconds to start the timer, or clears the timer, then
 * dismisses. Views come through findViewCached, whose map is cleared together with the view
 * hierarchy.
 */
package app.tts2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.binding.TtsTimerFragmentBinding;
import app.data.Prefs;
import app.epub.TimeFormatter;
import app.epub.task.AnnotationViewModel;
import app.ui.reader.FullScreenBottomSheet;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TimerSettingsFragment extends FullScreenBottomSheet implements View.OnClickListener {
    public static final int BASE_VALUE = 0;
    public final NumberPicker.Formatter formatter = ZeroPadFormatter.INSTANCE;
    /**
     * Hour and minute choices are updated only by the picker listeners; they start at 0, so
     * starting without touching a picker yields a zero duration.
     */
    public int hours;
    public int minutes;
    /**
     * Duration in milliseconds, reloaded from the view model on each view creation; -1 is what the
     * stop path writes for no timer.
     */
    public long remainingMillis = -1;
    /**
     * Loaded from the KEY_TTS_TIMER preference and saved back on pause; this class never changes
     * it in between.
     */
    public boolean timerEnabled = true;
    public final Lazy viewModel$delegate;
    public Map<Integer, View> viewCache10 = new LinkedHashMap<>();

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void clearViewCache() {
        this.viewCache10.clear();
    }

    public TimerSettingsFragment() {
        // Created lazily on the first getViewModel call and scoped to the activity's store by the
        // two producers below, so other users of that store get the same instance.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AnnotationViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));
    }

    public final AnnotationViewModel getViewModel() {
        return (AnnotationViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Searches the root only on a cache miss; with no view (before onCreateView or after
     * onDestroyView) it returns null, and nulls are not cached, so later calls retry.
     */
    public View findViewCached(int resId) {
        Map<Integer, View> cache = this.viewCache10;
        View res = cache.get(Integer.valueOf(resId));
        if (res == null) {
            View view = getView();
            res = view != null ? view.findViewById(resId) : null;
            if (res != null) {
                cache.put(Integer.valueOf(resId), res);
            }
        }
        return res;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the binding's root is kept; every later view access goes through findViewCached
        // instead of the binding.
        return ((TtsTimerFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.tts_timer_fragment, container, false)).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache10.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        Prefs.INSTANCE.putBoolean("KEY_TTS_TIMER", this.timerEnabled);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Captured now and handed to the layout listener, which adjusts the sheet height after a
        // layout pass.
        int orientation = getResources().getConfiguration().orientation;
        View view2 = getView();
        if (view2 != null) {
            ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(new TimerGuideLayoutListener(this, orientation));
            }
        }
        ((NumberPicker) findViewCached(R.id.picker_min)).setMinValue(0);
        ((NumberPicker) findViewCached(R.id.picker_min)).setMaxValue(59);
        ((NumberPicker) findViewCached(R.id.picker_hour)).setMinValue(0);
        ((NumberPicker) findViewCached(R.id.picker_hour)).setMaxValue(23);
        ((NumberPicker) findViewCached(R.id.picker_min)).setFormatter(this.formatter);
        ((NumberPicker) findViewCached(R.id.picker_hour)).setFormatter(this.formatter);
        ((NumberPicker) findViewCached(R.id.picker_min)).setOnValueChangedListener(new MinutePickerListener(this));
        ((NumberPicker) findViewCached(R.id.picker_hour)).setOnValueChangedListener(new HourPickerListener(this));
        this.timerEnabled = Prefs.INSTANCE.getBoolean("KEY_TTS_TIMER", false);
        Object d = getViewModel().timerDuration.getValue();
        // Both timer values must already be set in the view model; a missing one throws
        // NullPointerException here before any layout is chosen.
        Objects.requireNonNull(d);
        this.remainingMillis = ((Number) d).longValue();
        Object d2 = getViewModel().timerActive.getValue();
        Objects.requireNonNull(d2);
        // The remaining-time layout appears only when the timer is flagged active and has time
        // left; an active flag with a duration of 0 or -1 falls back to the picker layout with
        // both pickers reset to 0.
        if (((Boolean) d2).booleanValue() && this.remainingMillis > 0) {
            ((ConstraintLayout) findViewCached(R.id.timePickerContainer)).setVisibility(8);
            ((TextView) findViewCached(R.id.TimerFinishRemainText)).setVisibility(0);
            ((ConstraintLayout) findViewCached(R.id.TimerFinishFrame)).setVisibility(0);
            ((LinearLayout) findViewCached(R.id.TimerStartFrame)).setVisibility(8);
            ((Button) findViewCached(R.id.btn_TimerStopGo)).setText("종료하기");
            ((TextView) findViewCached(R.id.tv_EndTimerTime)).setText(TimeFormatter.INSTANCE.format(this.remainingMillis));
        } else {
            ((LinearLayout) findViewCached(R.id.TimerStartFrame)).setVisibility(0);
            ((TextView) findViewCached(R.id.TimerFinishRemainText)).setVisibility(8);
            ((ConstraintLayout) findViewCached(R.id.TimerFinishFrame)).setVisibility(8);
            ((Button) findViewCached(R.id.btn_TimerStopGo)).setText("시작하기");
            ((NumberPicker) findViewCached(R.id.picker_min)).setValue(0);
            ((NumberPicker) findViewCached(R.id.picker_hour)).setValue(0);
        }
        ((ImageView) findViewCached(R.id.btn_TimerClose)).setOnClickListener(this);
        ((Button) findViewCached(R.id.btn_TimerStopGo)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        // A null view leaves num null, so neither branch runs and nothing happens.
        if (num != null && num.intValue() == R.id.btn_TimerClose) {
            dismiss();
        } else if (num != null && num.intValue() == R.id.btn_TimerStopGo) {
            Object d = getViewModel().timerActive.getValue();
            // Only an explicit FALSE takes the start path; TRUE or a not-yet-set null value takes
            // the stop path.
            if (Objects.equals(d, Boolean.FALSE)) {
                // start: store the picked duration in milliseconds
                this.remainingMillis = (long) ((this.minutes * 60 * 1000) + (this.hours * 60 * 60 * 1000));
                // Example: 1 hour 30 minutes gives 30*60000 + 1*3600000 = 5,400,000 ms; the picker
                // maxima cap this at 86,340,000, well within int range.
                getViewModel().timerDuration.setValue((long) ((this.minutes * 60 * 1000) + (this.hours * 60 * 60 * 1000)));
                // A zero duration is still stored but leaves the timer inactive, so the sheet
                // reopens in picker mode.
                if (this.remainingMillis > 0) {
                    getViewModel().timerActive.setValue(Boolean.TRUE);
                } else {
                    getViewModel().timerActive.setValue(Boolean.FALSE);
                }
                getViewModel().timerFinished.setValue(Boolean.FALSE);
            } else {
                // stop: reset the timer state
                getViewModel().timerActive.setValue(Boolean.FALSE);
                getViewModel().timerFinished.setValue(Boolean.FALSE);
                // -1 marks no duration, which also fails the > 0 check in onViewCreated.
                getViewModel().timerDuration.setValue(-1L);
            }
            dismiss();
        }
    }

    public static final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment fragment;

        @Override
        public ViewModelStore invoke() {
            // Using the activity's ViewModelStore ties the view model's lifetime to the activity
            // rather than to this fragment.
            return this.fragment.requireActivity().getViewModelStore();
        }

        public ViewModelStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        @Override
        public ViewModelProvider.Factory invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public ViewModelFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
