/*
 * Runs the main audio player screen. While attached, it handles back presses. It shows a one-time
 * guide dialog and binds view-model LiveData and the player's position to lifecycle-bound
 * observers. It also wires the control, menu and seek listeners, and turns vertical swipes on the
 * root view into a level stored in the view model. The view model is the activity-scoped
 * AudioSettingViewModel fetched lazily through the provider lambdas, so other fragments of the
 * activity share it. Touch handling reads gestureEnabled and swipeLevel and writes swipeLevel.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.main;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.click.SwitchClickListener;
import app.click.ObserverDispatcher;
import app.click.ClickObserver;
import app.click.DispatchingClickListener;
import app.scroll.tasks.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.DispatchClickListener;
import app.click.ClickDispatcher3;
import app.binding.FragmentNewAudioMainBinding;
import app.data.Prefs;
import app.filter.LiveDataObserver;
import app.ebook.handlers.StateObserver;
import app.ebook.handlers.AudioSettingViewModel;
import app.home.fragment.ViewerObserver;
import app.ui.reader.GuideDialogFragment;
import taldatro.HomeObserver;
import taldatro.ReportListObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import mainscreen.ListenerPostHandler;
import mainscreen.MainSeekBarListener;
import mainscreen.PlayClickListener;
import mainscreen.ModeClickListener;
import mainscreen.ToggleClickListener;

public final class NewAudioMainFragment extends Fragment implements View.OnTouchListener {
    public static final int REQUEST_CODE = 0;
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioSettingViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * Created in onAttach and removed in onDetach. It is enabled from creation, so it takes back
     * presses whenever this fragment's lifecycle is at least started.
     */
    public OnBackPressedCallback backCallback;
    public boolean isTouching;
    /**
     * downPoint holds the coordinates of the last down or pointer-down event. lastPoint holds
     * those of the latest up, pointer-up or move event, and swipe distance is measured between the
     * two.
     */
    public PointF downPoint = new PointF(0.0F, 0.0F);
    public PointF lastPoint = new PointF(0.0F, 0.0F);
    public FragmentNewAudioMainBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Stops the view model's player and then finishes the hosting activity, so back
                // closes the whole activity rather than running the default back handling.
                NewAudioMainFragment.this.getViewModel().player.stop();
                NewAudioMainFragment.this.requireActivity().finish();
            }
        };
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        // Registered with this fragment as lifecycle owner, so the dispatcher also drops it when
        // the fragment is destroyed.
        dispatcher.addCallback(this, this.backCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewAudioMainBinding inflated = (FragmentNewAudioMainBinding) FragmentNewAudioMainBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps a detached fragment from handling back presses; onAttach builds a fresh callback
        // on the next attach.
        this.backCallback.remove();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!Intrinsics.areEqual("standard", "eink")) {
            // The smaller screen side divided by densityDpi gives inches. For example, 1080 px at
            // 420 dpi is about 2.57, which is above 2, so the guide may show in either
            // orientation. Orientation value 2 is landscape.
            Context context = this.requireContext();
            // The audio guide is shown once, unless a small screen is held in landscape.
            if ((float) Math.min(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels)
                    / context.getResources().getDisplayMetrics().densityDpi > 2.0F
                    || this.getResources().getConfiguration().orientation != 2) {
                Prefs prefs = Prefs.INSTANCE;
                if (prefs.getBoolean("KEY_GUIDE_AUDIO", true)) {
                    // The flag is cleared before the dialog is shown, so later view creations skip
                    // the guide even if this dialog is dismissed at once.
                    prefs.putBoolean("KEY_GUIDE_AUDIO", false);
                    GuideDialogFragment guideDialog = new GuideDialogFragment(4);
                    guideDialog.show(this.getChildFragmentManager(), guideDialog.tag);
                }
            }
        }

        // The observers are bound to the view lifecycle owner, so a recreated view registers a new
        // set. positionLive belongs to the view model's player rather than to the view model
        // itself.
        this.getViewModel().playing.observe(this.getViewLifecycleOwner(), new ObserverDispatcher(this, 8));
        this.getViewModel().title.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 8));
        this.getViewModel().cover.observe(this.getViewLifecycleOwner(), new ViewerObserver(this, 13));
        this.getViewModel().chapter.observe(this.getViewLifecycleOwner(), new StateObserver(this, 12));
        this.getViewModel().duration.observe(this.getViewLifecycleOwner(), new app.ebook.handlers.LiveDataObserver(this, 11));
        this.getViewModel().progress.observe(this.getViewLifecycleOwner(), new app.home.recommend.ViewerObserver(this, 10));
        this.getViewModel().sleepTimer.observe(this.getViewLifecycleOwner(), new HomeObserver(this, 11));
        this.getViewModel().bookmark.observe(this.getViewLifecycleOwner(), new taldatro.LiveDataObserver(this, 11));
        this.getViewModel().chapterList.observe(this.getViewLifecycleOwner(), new ReportListObserver(this, 10));
        this.getViewModel().error.observe(this.getViewLifecycleOwner(), new ClickObserver(this, 8));
        this.getViewModel().player.positionLive.observe(this.getViewLifecycleOwner(), new app.home.recommend.ViewerObserver(this, 15));
        this.getViewModel().speed.observe(this.getViewLifecycleOwner(), new app.home.recommend.ViewerObserver(this, 16));

        this.binding.seekBar.setOnSeekBarChangeListener(new MainSeekBarListener(this));
        this.binding.contentView.setListenerPost(new ListenerPostHandler(this));
        this.binding.controls.playButton.setOnClickListener(new PlayClickListener(this, 0));
        this.binding.controls.previousButton.setOnClickListener(new SwitchClickListener(this, 16));
        this.binding.closeButton.setOnClickListener(new DispatchClickListener(this, 18));
        this.binding.moreButton.setOnClickListener(new DispatchingClickListener(this, 21));
        this.binding.rewindButton.setOnClickListener(new ClickHandler2(this, 23));
        this.binding.forwardButton.setOnClickListener(new app.home.DispatchClickListener(this, 26));
        this.binding.volumeButton.setOnClickListener(new ClickDispatcher2(this, 22));
        this.binding.menu.speedButton.setOnClickListener(new PlayClickListener(this, 1));
        this.binding.menu.timerButton.setOnClickListener(new ModeClickListener(this, 1));
        this.binding.menu.drivingButton.setOnClickListener(new ToggleClickListener(this, 1));
        this.binding.menu.bookmarkButton.setOnClickListener(new ModeClickListener(this, 0));
        this.binding.menu.chapterButton.setOnClickListener(new ToggleClickListener(this, 0));
        this.binding.controls.nextButton.setOnClickListener(new ClickDispatcher3(this, 24));
        this.binding.controls.playlistButton.setOnClickListener(new ClickDispatcher(this, 19));
        this.binding.settingButton.setOnClickListener(new ModeClickListener(this, 2));
        // The fragment itself is the root's touch listener, and onTouch consumes every event it
        // receives.
        this.binding.getRoot().setOnTouchListener(this);
    }

    public final void navigate(NavDirections direction) {
        // The fragment must sit inside a NavHostFragment, or findNavController throws
        // IllegalStateException.
        NavHostFragment.findNavController(this).navigate(direction);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // If gestureEnabled is null or false, or swipeLevel is null, the event is consumed without
        // updating either point. Every path returns true.
        if (!Intrinsics.areEqual(this.getViewModel().gestureEnabled.getValue(), Boolean.TRUE)) {
            return true;
        } else {
            Float level = this.getViewModel().swipeLevel.getValue();
            if (level == null) {
                return true;
            } else {
                float currentLevel = level;
                // Actions 0 and 5 (down, pointer down) fall through to record downPoint at the
                // end. Actions 1, 6 and 2 (up, pointer up, move) reach the swipe calculation. Any
                // other action, or a null event, returns true untouched.
                if (event == null || event.getAction() != 0) {
                    if (event == null || event.getAction() != 5) {
                        if (event == null || event.getAction() != 1) {
                            if (event == null || event.getAction() != 6) {
                                if (event == null || event.getAction() != 2) {
                                    return true;
                                }
                            }
                        }

                        this.lastPoint.x = event.getX();
                        this.lastPoint.y = event.getY();
                        // Distances are measured from the last down point, not from the previous
                        // move event.
                        float dx = this.lastPoint.x - this.downPoint.x;
                        float dy = this.lastPoint.y - this.downPoint.y;
                        // A mostly vertical swipe maps the finger position to a level between 10% and 100%.
                        if (Math.abs(dx) < Math.abs(dy) && Math.abs(dy) > 70.0F) {
                            float newLevel = 10.0F;
                            float halfHeight = (float) this.binding.getRoot().getHeight() / 2;
                            if (dy > 0.0F) {
                                // Both branches reduce to level = 50 - (y - halfHeight) * 50 /
                                // halfHeight, truncated to int, so the top gives 100, the middle
                                // 50 and the bottom 0. For example, height 1000 and y 750 give 50
                                // - 250 * 50 / 500 = 25.
                                int scaled = (int) (50.0F - (this.lastPoint.y - halfHeight) * 50.0F / halfHeight);
                                currentLevel = scaled;
                            } else if (dy < 0.0F) {
                                int scaled = (int) ((halfHeight - this.lastPoint.y) * 50.0F / halfHeight + 50.0F);
                                currentLevel = scaled;
                            }

                            // Clamps the level to the range 10 to 100. A level of 25 is stored as
                            // 0.25, 5 becomes 10 and is stored as 0.1, and 120 becomes 100 and is
                            // stored as 1.0.
                            if (currentLevel >= 100.0F) {
                                newLevel = 100.0F;
                            } else if (!(currentLevel <= 10.0F)) {
                                newLevel = currentLevel;
                            }

                            this.getViewModel().swipeLevel.setValue(newLevel / 100.0F);
                        }

                        return true;
                    }
                }

                // Reached only for down and pointer-down actions, which reset the origin for the
                // next swipe distance.
                this.downPoint.x = event.getX();
                this.downPoint.y = event.getY();
                return true;
            }
        }
    }

    /**
     * Returns the cached activity-scoped instance after the first call.
     */
    public final AudioSettingViewModel getViewModel() {
        return (AudioSettingViewModel) this.viewModel$delegate.getValue();
    }
}
