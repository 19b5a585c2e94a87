/*
 * Runs the PDF reader's settings screen. When the view is created it reads each saved option from
 * Prefs into a checkbox and into the page-effect spinner. On pause it writes the checkbox states
 * back to Prefs and posts most of them to the PdfViewModel. The view model is reached through
 * viewModelLazy, and settingShowing is posted as true on every resume. A subscription to the
 * page-touch screen's subject lasts from onCreate to onDestroy, longer than the view itself, while
 * the spinner's changes go to its own listener rather than to onPause.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import app.click.ClickDispatcher3;
import app.data.Prefs;
import app.dispatch.EventHandler;
import app.pdf.popup.PageEffectSelectListener;
import app.pdf.popup.PdfClickHandler;
import app.pdf.popup.PdfTouchConsumer;
import app.tallaren.SettingSpinnerAdapter;
import io.reactivex.rxkotlin.DisposableKt;
import common.ToolbarCloseListener;
import app.util.ThemeUtils;
import app.util.ViewUtils;
import viewmodel.PdfViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.PageTouchActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view fields stay null until onViewCreated assigns them, and onPause reads the checkboxes
 * directly, so both rely on the view having been created.
 */
public final class PDFSettingFragment extends Fragment {
    /** The index the observers and listeners of this screen start from. */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Its label comes from the saved touch-area key, and a click on it goes to PdfClickHandler
     * with kind 0.
     */
    public Button btn_page_touch;
    /** btn_page_touch, under the name the touch-area result handler (EventHandler kind 12) reads it. */
    public Button btnPageTouch;
    public TextView tv_toolbar_title;
    public ImageView iv_toolbar_close;
    /**
     * A tap on this row goes to ClickDispatcher3 with kind 29, which is separate from the
     * spinner's own item selection.
     */
    public LinearLayout ll_pdf_spinner_page_effect_area;
    /**
     * Its entries come from R.array.page_effect_pdf, and onViewCreated maps NONE, CURL and SLIDE
     * to positions 0, 1 and 2.
     */
    public Spinner sp_pdf_page_effect;

    /**
     * Each checkbox mirrors one boolean Prefs key: onViewCreated loads it and onPause stores it
     * under the same key.
     */
    public CheckBox cb_scroll_mode;
    public CheckBox cb_use_volumeKey_move_page;
    public CheckBox cb_double_page;
    public CheckBox cb_fix_zoom_position;

    /**
     * These load with a default of false, except gesture brightness, which defaults to true when
     * nothing is stored.
     */
    public CheckBox cb_gesture_brightness;
    public CheckBox cb_rotate_lock;
    public CheckBox cb_keep_screen_on;
    public CheckBox cb_full_screen;
    public CheckBox cb_first_double_page;

    public CompositeDisposable disposeBag;

    /**
     * The view model is resolved on the first getValue call through the given store and factory
     * providers, not when the fragment is constructed.
     */
    public final Lazy viewModelLazy =
            FragmentViewModelLazyKt.createViewModelLazy(PDFSettingFragment.this, Reflection.getOrCreateKotlinClass(PdfViewModel.class),
                    new ViewModelStoreProvider(PDFSettingFragment.this),
                    new ViewModelFactoryProvider(PDFSettingFragment.this));

    /**
     * Kotlin's Lazy keeps the first value, so the repeated calls in onPause all reach the same
     * PdfViewModel instance.
     */
    public final PdfViewModel getViewModel() {
        return (PdfViewModel) viewModelLazy.getValue();
    }

    /**
     * This map is emptied at the end of every onPause.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pdfsetting, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate and disposed in onDestroy, so a choice made on the page-touch screen
        // while this one is paused still arrives. A disposed CompositeDisposable immediately
        // disposes anything added to it afterwards.
        this.disposeBag = new CompositeDisposable();

        CompositeDisposable disposeBag = this.disposeBag;
        // observeOn runs the handler on the main thread. With no error handler, stream errors go to
        // RxJavaPlugins instead of being handled here.
        Disposable touchAreaDisposable = PageTouchActivity.pdfTouchAreaSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new EventHandler(this, 12));
        // The subscription joins the bag, so the dispose call in onDestroy ends it.
        DisposableKt.addTo(touchAreaDisposable, disposeBag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each lookup is cast straight to its widget type, so an id that resolves to a different
        // widget class fails here with ClassCastException.
        View v = view.findViewById(R.id.btn_page_touch);
        this.btn_page_touch = (Button) v;
        this.btnPageTouch = this.btn_page_touch;
        v = view.findViewById(R.id.tv_toolbar_title);
        this.tv_toolbar_title = (TextView) v;
        v = view.findViewById(R.id.iv_toolbar_close);
        this.iv_toolbar_close = (ImageView) v;
        v = view.findViewById(R.id.ll_pdf_spinner_page_effect_area);
        this.ll_pdf_spinner_page_effect_area = (LinearLayout) v;
        v = view.findViewById(R.id.sp_pdf_page_effect);
        this.sp_pdf_page_effect = (Spinner) v;
        v = view.findViewById(R.id.cb_scroll_mode);
        this.cb_scroll_mode = (CheckBox) v;
        v = view.findViewById(R.id.cb_use_volumeKey_move_page);
        this.cb_use_volumeKey_move_page = (CheckBox) v;
        v = view.findViewById(R.id.cb_double_page);
        this.cb_double_page = (CheckBox) v;
        v = view.findViewById(R.id.cb_fix_zoom_position);
        this.cb_fix_zoom_position = (CheckBox) v;
        v = view.findViewById(R.id.cb_gesture_brightness);
        this.cb_gesture_brightness = (CheckBox) v;
        v = view.findViewById(R.id.cb_rotate_lock);
        this.cb_rotate_lock = (CheckBox) v;
        v = view.findViewById(R.id.cb_keep_screen_on);
        this.cb_keep_screen_on = (CheckBox) v;
        v = view.findViewById(R.id.cb_full_screen);
        this.cb_full_screen = (CheckBox) v;
        v = view.findViewById(R.id.cb_first_double_page);
        this.cb_first_double_page = (CheckBox) v;
        Prefs prefs = Prefs.INSTANCE;
        // ensureKey runs for the scroll-mode and two-page keys before both are read below.
        prefs.ensureKey("KEY_PDF_SCROLL_MODE");
        prefs.ensureKey("KEY_PDF_HORIZONTAL_2PAGE");

        // A single shared touch listener is set on the root of the settings panel.
        view.setOnTouchListener(PdfTouchConsumer.INSTANCE);

        tv_toolbar_title.setText(getString(R.string.screen_setting));
        // The toolbar close icon gets ToolbarCloseListener with kind 2.
        iv_toolbar_close.setOnClickListener(new ToolbarCloseListener(this, 2));
        btn_page_touch.setText(ThemeUtils.getTouchAreaText("KEY_PDF_TOUCH_AREA"));
        // Each key sits in a one-element array that is read at index 0, which gives the same
        // lookup as passing the key string directly.
        String[] p_KEY_PDF_SCROLL_MODE = {"KEY_PDF_SCROLL_MODE"};
        boolean scrollChecked = prefs.getBoolean(p_KEY_PDF_SCROLL_MODE[0], false);
        cb_scroll_mode.setChecked(scrollChecked);
        String[] p_KEY_VOLUM_MOVE = {"KEY_VOLUM_MOVE"};
        boolean volumProf = prefs.getBoolean(p_KEY_VOLUM_MOVE[0], false);
        cb_use_volumeKey_move_page.setChecked(volumProf);
        String[] p_KEY_PDF_DOUBLEPAGE = {"KEY_PDF_HORIZONTAL_2PAGE"};
        boolean doubleChecked = prefs.getBoolean(p_KEY_PDF_DOUBLEPAGE[0], false);
        cb_double_page.setChecked(doubleChecked);
        String[] p_KEY_PDF_FIX_ZOOM_POSITION = {"KEY_PDF_FIX_ZOOM_POSITION"};
        boolean zoomChecked = prefs.getBoolean(p_KEY_PDF_FIX_ZOOM_POSITION[0], false);
        cb_fix_zoom_position.setChecked(zoomChecked);
        String[] p_KEY_USE_GESTURE_BRIGHTNESS = {"KEY_USE_GESTURE_BRIGHTNESS"};
        // With true as the default, gesture brightness shows as on for anyone who has never saved
        // this option.
        boolean gestureBrightnessChecked = prefs.getBoolean(p_KEY_USE_GESTURE_BRIGHTNESS[0], true);
        cb_gesture_brightness.setChecked(gestureBrightnessChecked);
        String[] p_KEY_USE_LOCK_ROATE = {"KEY_USE_LOCK_ROATE"};
        boolean rotateChecked = prefs.getBoolean(p_KEY_USE_LOCK_ROATE[0], false);
        cb_rotate_lock.setChecked(rotateChecked);
        String[] p_KEY_KEEP_SCREEN_ON = {"KEY_KEEP_SCREEN_ON"};
        boolean keepScreenChecked = prefs.getBoolean(p_KEY_KEEP_SCREEN_ON[0], false);
        cb_keep_screen_on.setChecked(keepScreenChecked);
        String[] p_KEY_FULL_SCREEN = {"KEY_FULL_SCREEN"};
        boolean fullScreenChecked = prefs.getBoolean(p_KEY_FULL_SCREEN[0], false);
        cb_full_screen.setChecked(fullScreenChecked);
        String[] p_KEY_PDF_USE_DUAL_PAGE_CORRECTION = {"KEY_PDF_USE_DUAL_PAGE_CORRECTION"};
        boolean pdfCheckBook = prefs.getBoolean(p_KEY_PDF_USE_DUAL_PAGE_CORRECTION[0], false);
        cb_first_double_page.setChecked(pdfCheckBook);
        int pdfPageEffectArrayId = R.array.page_effect_pdf;
        String[] pdfPageEffect = getResources().getStringArray(pdfPageEffectArrayId);
        Context pdfPageEffectContext = requireContext();
        // The adapter is built from the string array and the context, and the dropdown rows use
        // their own layout set on the next line.
        ArrayAdapter<String> pdfPageEffectAdapter = new
                SettingSpinnerAdapter(pdfPageEffect, pdfPageEffectContext);
        pdfPageEffectAdapter.setDropDownViewResource(R.layout.spinner_dropdown_setting_item);
        sp_pdf_page_effect.setAdapter(pdfPageEffectAdapter);
        // The effect starts as NONE, so an unset key stays at the fallback of -1 and ends up
        // selecting position 0.
        BDB_PAGE_EFFECT bDB_PAGE_EFFECT = BDB_PAGE_EFFECT.NONE;
        SharedPreferences ref = Prefs.preferences;
        // The effect is stored as the enum ordinal, so reordering the BDB_PAGE_EFFECT constants
        // changes which effect a saved number stands for.
        int type = ref.getInt("KEY_PDF_PAGE_EFFECT_TYPE", -1);
        int ordinal = type;
        if (type >= 0)
            bDB_PAGE_EFFECT = BDB_PAGE_EFFECT.values()[ordinal];
        // Mapping takes two steps, from the effect to 1..3 and then from that to spinner position
        // 0..2. For example, a stored CURL becomes 2 and then position 1. An effect outside the
        // three cases leaves -1, so setSelection is never called and the spinner keeps the
        // position it started at.
        int spinnerSelect = -1;
        if (bDB_PAGE_EFFECT != null) {
            switch (bDB_PAGE_EFFECT) {
                case NONE:
                    spinnerSelect = 1;
                    break;
                case CURL:
                    spinnerSelect = 2;
                    break;
                case SLIDE:
                    spinnerSelect = 3;
                    break;
            }
        }
        if (spinnerSelect == 1) {
            sp_pdf_page_effect.setSelection(0);
        } else if (spinnerSelect == 2) {
            sp_pdf_page_effect.setSelection(1);
        } else if (spinnerSelect == 3) {
            sp_pdf_page_effect.setSelection(2);
        }
        // A Spinner reports selections after layout, so this listener can still receive the
        // position set just above.
        sp_pdf_page_effect.setOnItemSelectedListener(new PageEffectSelectListener(this));
        btn_page_touch.setOnClickListener(new PdfClickHandler(this, 0));
        ll_pdf_spinner_page_effect_area.setOnClickListener(new ClickDispatcher3(this, 29));
    }

    @Override
    public void onResume() {
        PdfViewModel getViewModel = getViewModel();
        // postValue dispatches later on the main thread, so observers see the value only after
        // this method returns.
        getViewModel.settingShowing.postValue(true);
        super.onResume();
        Log.i("asdf", "## dedededde");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The full-screen choice is applied to the activity at once, before any value is saved.
        ViewUtils.setFullScreen(requireActivity(), cb_full_screen.isChecked());
        // Each checkbox goes back to the key it was loaded from, but the page-effect spinner is
        // not saved here.
        Prefs prefs = Prefs.INSTANCE;
        boolean p_b_KEY_PDF_SCROLL_MODE = cb_scroll_mode.isChecked();
        String[] p_KEY_PDF_SCROLL_MODE = {"KEY_PDF_SCROLL_MODE"};
        prefs.putBoolean(p_KEY_PDF_SCROLL_MODE[0], p_b_KEY_PDF_SCROLL_MODE);
        boolean p_b_KEY_VOLUM_MOVE = cb_use_volumeKey_move_page.isChecked();
        String[] p_KEY_VOLUM_MOVE = {"KEY_VOLUM_MOVE"};
        prefs.putBoolean(p_KEY_VOLUM_MOVE[0], p_b_KEY_VOLUM_MOVE);
        boolean p_b_KEY_PDF_FIX_ZOOM_POSITION = cb_fix_zoom_position.isChecked();
        String[] p_KEY_PDF_FIX_ZOOM_POSITION = {"KEY_PDF_FIX_ZOOM_POSITION"};
        prefs.putBoolean(p_KEY_PDF_FIX_ZOOM_POSITION[0], p_b_KEY_PDF_FIX_ZOOM_POSITION);
        boolean p_b_KEY_USE_LOCK_ROATE = cb_rotate_lock.isChecked();
        String[] p_KEY_USE_LOCK_ROATE = {"KEY_USE_LOCK_ROATE"};
        prefs.putBoolean(p_KEY_USE_LOCK_ROATE[0], p_b_KEY_USE_LOCK_ROATE);
        boolean p_b_KEY_KEEP_SCREEN_ON = cb_keep_screen_on.isChecked();
        String[] p_KEY_KEEP_SCREEN_ON = {"KEY_KEEP_SCREEN_ON"};
        prefs.putBoolean(p_KEY_KEEP_SCREEN_ON[0], p_b_KEY_KEEP_SCREEN_ON);
        boolean p_b_KEY_FULL_SCREEN = cb_full_screen.isChecked();
        String[] p_KEY_FULL_SCREEN = {"KEY_FULL_SCREEN"};
        prefs.putBoolean(p_KEY_FULL_SCREEN[0], p_b_KEY_FULL_SCREEN);
        boolean p_b_KEY_PDF_USE_DUAL_PAGE_CORRECTION = cb_first_double_page.isChecked();
        String[] p_KEY_PDF_USE_DUAL_PAGE_CORRECTION = {"KEY_PDF_USE_DUAL_PAGE_CORRECTION"};
        prefs.putBoolean(p_KEY_PDF_USE_DUAL_PAGE_CORRECTION[0], p_b_KEY_PDF_USE_DUAL_PAGE_CORRECTION);
        boolean p_b_KEY_PDF_HORIZONTAL_2PAGE = cb_double_page.isChecked();
        String[] p_KEY_PDF_HORIZONTAL_2PAGE = {"KEY_PDF_HORIZONTAL_2PAGE"};
        prefs.putBoolean(p_KEY_PDF_HORIZONTAL_2PAGE[0], p_b_KEY_PDF_HORIZONTAL_2PAGE);
        boolean p_b_KEY_USE_GESTURE_BRIGHTNESS = cb_gesture_brightness.isChecked();
        String[] p_KEY_USE_GESTURE_BRIGHTNESS = {"KEY_USE_GESTURE_BRIGHTNESS"};
        prefs.putBoolean(p_KEY_USE_GESTURE_BRIGHTNESS[0], p_b_KEY_USE_GESTURE_BRIGHTNESS);

        // Seven options are also posted to the view model, while volume-key paging and full screen
        // are only written to Prefs.
        PdfViewModel getViewModel = getViewModel();
        MutableLiveData<Boolean> liveData = getViewModel.scrollMode;
        boolean scrollChecked = cb_scroll_mode.isChecked();
        liveData.postValue(scrollChecked);
        PdfViewModel viewModel = getViewModel();
        liveData = viewModel.doublePage;
        boolean doubleChecked = cb_double_page.isChecked();
        liveData.postValue(doubleChecked);
        viewModel = getViewModel();
        liveData = viewModel.dualPageCorrection;
        boolean firstDoubleChecked = cb_first_double_page.isChecked();
        liveData.postValue(firstDoubleChecked);
        viewModel = getViewModel();
        liveData = viewModel.fixZoomPosition;
        boolean fixZoomChecked = cb_fix_zoom_position.isChecked();
        liveData.postValue(fixZoomChecked);
        viewModel = getViewModel();
        liveData = viewModel.gestureBrightness;
        boolean gestureBrightnessChecked = cb_gesture_brightness.isChecked();
        liveData.postValue(gestureBrightnessChecked);
        viewModel = getViewModel();
        liveData = viewModel.rotateLock;
        boolean rotateChecked = cb_rotate_lock.isChecked();
        liveData.postValue(rotateChecked);
        viewModel = getViewModel();
        liveData = viewModel.keepScreenOn;
        boolean keepScreenChecked = cb_keep_screen_on.isChecked();
        liveData.postValue(keepScreenChecked);
        // This step is skipped when the view model holds no page-flip controller.
        BDBPageFlipController bDBPageFlipController = getViewModel().pageFlipController;
        if (bDBPageFlipController != null) {
            PdfViewModel flipViewModel = getViewModel();
            // Enabled only for the curl effect outside scroll mode
            bDBPageFlipController.setLayerType(!(
                    flipViewModel.pageEffect != BDB_PAGE_EFFECT.CURL ||
                            cb_scroll_mode.isChecked()
            ));
        }
        this.cachedViews.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bag is disposed after super.onDestroy, and only a new onCreate creates a fresh one.
        CompositeDisposable disposeBag = this.disposeBag;
        disposeBag.dispose();
    }
}
