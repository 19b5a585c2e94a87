/*
 * Settings screen for a comic viewer: when its view is created it fills a page-effect spinner and
 * nine checkboxes from stored preferences, except scroll mode, which comes from the shared view
 * model. When the view is torn down it writes every checkbox state back to preferences and posts
 * eight of them to the activity-scoped view model. Full screen is the one exception; it is applied
 * to the activity directly. onDestroyView reads the checkbox fields that onViewCreated assigns, so
 * it depends on that method having run first. A subscription made in onCreate to the activity's
 * touch-area subject lives in disposeBag and is cleared during view teardown.
 */
package com.evdator.ebook.ui.viewer.comic.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.click.SwitchClickListener;

import app.callback.ComicViewerViewModel;

import app.tallaren.TallaRenCheckListener;
import app.tallaren.PageEffectSpinnerListener;
import app.tallaren.SettingSpinnerAdapter;

import app.data.Prefs;

import androidx.navigation.fragment.NavHostFragment;

import io.reactivex.rxkotlin.DisposableKt;

import touch.SizeTouchListener;

import app.util.ViewUtils;

import app.listeners.BaseViewerViewModel;
import app.listeners.DispatchCallback;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.PageTouchActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class TallaRenFragment extends Fragment {
    /**
     * Holds the touch-area subscription made in onCreate. onDestroyView calls clear rather than
     * dispose, so the bag itself stays usable afterwards.
     */
    public CompositeDisposable disposeBag;

    public TextView tvToolbarTitle;
    public ImageView ivToolbarClose;

    public Button btnPageTouch;
    public LinearLayout llSpinerPageEffectArea;
    public Spinner spPageEffect;
    public CheckBox cbScrollMode;
    public CheckBox cbUseVolumeKeyMovePage;
    public CheckBox cbDoublePage;
    public CheckBox cbDualPageCorrection;
    public CheckBox cbFixZoomPosition;
    public CheckBox cbRotateLock;
    public CheckBox cbKeepScreenOn;
    public CheckBox cbFullScreen;
    public CheckBox cbGestureBrightness;

    public ComicViewerViewModel viewModel;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Emptied at the end of onDestroyView; nothing shown here adds to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the view is not attached here and the root's layout
        // params are not resolved against a parent. The fragment manager attaches the returned
        // view.
        return inflater.inflate(R.layout.comic_setting_fragment, (ViewGroup) null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.disposeBag = new CompositeDisposable();
        // Scoping the provider to the activity returns the same ComicViewerViewModel instance the
        // activity and its other fragments get. That shared instance is how the settings saved in
        // onDestroyView reach the viewer.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ComicViewerViewModel.class);
        PageTouchActivity activity = PageTouchActivity.pgActivity;
        // observeOn moves delivery to the main thread, so DispatchCallback runs where view access
        // is allowed, even if the subject emits from another thread.
        Disposable disposable = PageTouchActivity.comicTouchAreaSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchCallback(this, 15));
        DisposableKt.addTo(disposable, this.disposeBag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FragmentActivity activity = requireActivity();
        // Full screen is not posted to the view model below, so it is applied to the activity
        // here, straight from the checkbox.
        boolean fullScreen = cbFullScreen.isChecked();
        ViewUtils.setImmersive(activity, fullScreen);
        // Clearing disposes the touch-area subscription, so its callback stops running once this
        // view is gone.
        this.disposeBag.clear();

        Prefs prefs = Prefs.INSTANCE;

        CheckBox checkBox = this.cbUseVolumeKeyMovePage;
        // Each checkbox is saved under the same key onViewCreated reads it from, so the two key
        // lists must stay in step. Scroll mode is the exception: it is saved below but read back
        // from the view model.
        prefs.putBoolean("KEY_COMIC_MOVE_PAGE_VOLUMES", checkBox.isChecked());

        checkBox = this.cbScrollMode;
        prefs.putBoolean("KEY_CPUB_SCROLL_MODE", checkBox.isChecked());

        checkBox = this.cbDoublePage;
        prefs.putBoolean("KEY_COMIC_HORIZONTAL_2PAGE", checkBox.isChecked());

        checkBox = this.cbDualPageCorrection;
        prefs.putBoolean("KEY_COMIC_USE_DUAL_PAGE_CORRECTION", checkBox.isChecked());

        checkBox = this.cbFixZoomPosition;
        prefs.putBoolean("KEY_COMIC_FIX_ZOOM_POSITION", checkBox.isChecked());

        checkBox = this.cbRotateLock;
        prefs.putBoolean("KEY_USE_LOCK_ROATE", checkBox.isChecked());

        checkBox = this.cbKeepScreenOn;
        prefs.putBoolean("KEY_KEEP_SCREEN_ON", checkBox.isChecked());

        checkBox = this.cbFullScreen;
        prefs.putBoolean("KEY_FULL_SCREEN", checkBox.isChecked());

        checkBox = this.cbGestureBrightness;
        prefs.putBoolean("KEY_USE_GESTURE_BRIGHTNESS", checkBox.isChecked());

        ComicViewerViewModel comicViewModel = this.viewModel;
        MutableLiveData<Boolean> liveData = comicViewModel.useVolumeKeyMovePage;
        checkBox = this.cbUseVolumeKeyMovePage;
        // postValue hands the value to the main thread, so observers see it after this method
        // returns rather than during it.
        liveData.postValue(checkBox.isChecked());

        comicViewModel = this.viewModel;
        liveData = comicViewModel.scrollMode;
        checkBox = this.cbScrollMode;
        liveData.postValue(checkBox.isChecked());

        comicViewModel = this.viewModel;
        liveData = comicViewModel.doublePage;
        checkBox = this.cbDoublePage;
        liveData.postValue(checkBox.isChecked());

        comicViewModel = this.viewModel;
        liveData = comicViewModel.dualPageCorrection;
        checkBox = this.cbDualPageCorrection;
        liveData.postValue(checkBox.isChecked());

        comicViewModel = this.viewModel;
        liveData = comicViewModel.fixZoomPosition;
        checkBox = this.cbFixZoomPosition;
        liveData.postValue(checkBox.isChecked());

        ComicViewerViewModel baseViewModel = this.viewModel;
        liveData = baseViewModel.rotateLock;
        checkBox = this.cbRotateLock;
        liveData.postValue(checkBox.isChecked());

        baseViewModel = this.viewModel;
        liveData = baseViewModel.keepScreenOn;
        checkBox = this.cbKeepScreenOn;
        liveData.postValue(checkBox.isChecked());

        baseViewModel = this.viewModel;
        liveData = baseViewModel.gestureBrightness;
        checkBox = this.cbGestureBrightness;
        liveData.postValue(checkBox.isChecked());
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each cast assumes the layout's view type. A missing id gives null from findViewById and
        // fails at the first use of that field below.
        View found = view.findViewById(R.id.tv_toolbar_title);
        this.tvToolbarTitle = (TextView) found;
        found = view.findViewById(R.id.iv_toolbar_close);
        this.ivToolbarClose = (ImageView) found;
        found = view.findViewById(R.id.btn_page_touch);
        this.btnPageTouch = (Button) found;
        found = view.findViewById(R.id.ll_spiner_page_effect_area);
        this.llSpinerPageEffectArea = (LinearLayout) found;
        found = view.findViewById(R.id.sp_page_effect);
        this.spPageEffect = (Spinner) found;
        found = view.findViewById(R.id.cb_scroll_mode);
        this.cbScrollMode = (CheckBox) found;
        found = view.findViewById(R.id.cb_use_volumeKey_move_page);
        this.cbUseVolumeKeyMovePage = (CheckBox) found;
        found = view.findViewById(R.id.cb_double_page);
        this.cbDoublePage = (CheckBox) found;
        found = view.findViewById(R.id.cb_dual_page_correction);
        this.cbDualPageCorrection = (CheckBox) found;
        found = view.findViewById(R.id.cb_fix_zoom_position);
        this.cbFixZoomPosition = (CheckBox) found;
        found = view.findViewById(R.id.cb_rotate_lock);
        this.cbRotateLock = (CheckBox) found;
        found = view.findViewById(R.id.cb_keep_screen_on);
        this.cbKeepScreenOn = (CheckBox) found;
        found = view.findViewById(R.id.cb_full_screen);
        this.cbFullScreen = (CheckBox) found;
        found = view.findViewById(R.id.cb_gesture_brightness);
        this.cbGestureBrightness = (CheckBox) found;

        this.tvToolbarTitle.setText(this.getString(R.string.screen_setting));

        // The close icon gets its own listener. Back presses are handled separately by the
        // callback registered further down.
        this.ivToolbarClose.setOnClickListener(new SwitchClickListener(this, 15));
        String[] pageEffects = this.getResources().getStringArray(R.array.page_effect_comic);
        Context context = requireContext();
        // The list uses SettingSpinnerAdapter's item view, while the opened dropdown uses
        // spinner_dropdown_setting_item.
        ArrayAdapter<String> adapter = new SettingSpinnerAdapter(pageEffects, context);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_setting_item);

        this.spPageEffect.setAdapter(adapter);
        Prefs prefs = Prefs.INSTANCE;
        // The stored flag maps onto a spinner index: true selects entry 1 and false selects entry
        // 0. This needs page_effect_comic to hold at least two entries.
        boolean pageEffect = prefs.getBoolean("KEY_COMIC_PAGE_EFFECT", false);
        if (pageEffect) {
            this.spPageEffect.setSelection(1);
        } else if (!pageEffect) {
            this.spPageEffect.setSelection(0);
        }

        // The listener is attached only after the stored selection has been applied.
        this.spPageEffect.setOnItemSelectedListener(new PageEffectSpinnerListener(this));
        this.spPageEffect.setOnTouchListener(new SizeTouchListener(this, 1));
        // This must come after the findViewById block, because it sets text on btnPageTouch.
        this.updateTouchAreaText();

        // This listener is attached before setChecked below, so restoring scroll mode from the
        // view model calls it whenever the checked state changes.
        this.cbScrollMode.setOnCheckedChangeListener(TallaRenCheckListener.listener);

        this.cbUseVolumeKeyMovePage.setChecked(prefs.getBoolean("KEY_COMIC_MOVE_PAGE_VOLUMES", false));

        // getValue returns a Boolean that is unboxed for setChecked. If the view model holds no
        // scroll-mode value yet, this throws a NullPointerException.
        Boolean scrollMode = this.viewModel.scrollMode.getValue();
        this.cbScrollMode.setChecked(scrollMode);

        this.cbDoublePage.setChecked(prefs.getBoolean("KEY_COMIC_HORIZONTAL_2PAGE", false));
        // Dual page correction is the only checkbox that defaults to checked when nothing is
        // stored.
        this.cbDualPageCorrection.setChecked(prefs.getBoolean("KEY_COMIC_USE_DUAL_PAGE_CORRECTION", true));
        this.cbFixZoomPosition.setChecked(prefs.getBoolean("KEY_COMIC_FIX_ZOOM_POSITION", false));
        this.cbRotateLock.setChecked(prefs.getBoolean("KEY_USE_LOCK_ROATE", false));
        this.cbKeepScreenOn.setChecked(prefs.getBoolean("KEY_KEEP_SCREEN_ON", false));
        this.cbFullScreen.setChecked(prefs.getBoolean("KEY_FULL_SCREEN", false));
        this.cbGestureBrightness.setChecked(prefs.getBoolean("KEY_USE_GESTURE_BRIGHTNESS", false));

        this.btnPageTouch.setOnClickListener(new DispatchClickListener(this, 15));

        // Registering against the view lifecycle owner removes the callback automatically when the
        // view is destroyed. The true argument enables it from the start, so it takes every back
        // press while the view is alive.
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        dispatcher.addCallback(owner, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Popping leaves this screen, and the resulting view teardown is what saves the
                // settings.
                NavHostFragment.findNavController(TallaRenFragment.this).popBackStack();
            }
        });

        // A tap on the area around the spinner goes through DispatchingClickListener, which is
        // also given this fragment.
        this.llSpinerPageEffectArea.setOnClickListener(new DispatchingClickListener(this, 18));
    }

    // Shows the stored touch-area mode as the button label; unknown modes leave it unchanged.
    public final void updateTouchAreaText() {
        // With no stored value the mode is 0, so the left-to-right label is shown. For example, a
        // stored 3 sets touch_area_ttob.
        int value = Prefs.INSTANCE.getInt("KEY_COMIC_TOUCH_AREA", 0);
        switch (value) {
        case 0:
            this.btnPageTouch.setText(this.getString(R.string.touch_area_ltor));
            break;
        case 1:
            this.btnPageTouch.setText(this.getString(R.string.touch_area_rtol));
            break;
        case 2:
            this.btnPageTouch.setText(this.getString(R.string.touch_area_next_only));
            break;
        case 3:
            this.btnPageTouch.setText(this.getString(R.string.touch_area_ttob));
            break;
        case 4:
            this.btnPageTouch.setText(this.getString(R.string.touch_area_btot));
            break;
        }
    }

    /** The page-effect spinner, under its view id (sp_page_effect), as the click dispatchers read it. */
    public Spinner getSp_page_effect() {
        return spPageEffect;
    }
}
