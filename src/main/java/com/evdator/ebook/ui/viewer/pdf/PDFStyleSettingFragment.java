/*
 * Bottom-sheet dialog for PDF display style, with a brightness seek bar that drives the activity
 * window's screen brightness and ten theme buttons that post background and text colours to the
 * viewer's PdfViewModel. onViewCreated binds the views, maps the stored background colour to a
 * button index, and applies that index through ThemeBackgroundSelector.getItemAt before calling
 * updateSelection. The view model is resolved lazily from the activity's ViewModelStore, so it is
 * the same instance PDFTocFragment gets from the activity. Views are looked up through
 * findCachedView, whose cache lasts only as long as one inflated layout.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import app.click.ButtonGroup;
import app.click.DispatchClickListener;
import app.click.SwitchClickListener;

import app.pdf.popup.StyleSeekBarListener;

import app.scroll.tasks.ClickDispatcher;

import app.ui.reader.FullScreenBottomSheet;
import app.ui.reader.ThemeRegistry;

import taldatro.HomeObserver;

import kotlin.Lazy;

import com.lanbevia.runaengine.data.BDBePubViewThemeItem;

import com.evdator.ebook.R;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.PdfViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PDFStyleSettingFragment extends FullScreenBottomSheet {
    public static final int defaultIndex = 0;
    /**
     * Filled lazily by findCachedView and cleared in onDestroyView and clearViewCache, so views from a
     * discarded layout are not handed out again.
     */
    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();
    /**
     * Resolved on the first getViewModel() call, using the activity's ViewModelStore and default
     * factory through the two getter lambdas; a call before the fragment is attached fails inside
     * requireActivity().
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PdfViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));

    /**
     * Button index i stands for ThemeRegistry.themeList item i. The id order passed to bindButtons
     * in onViewCreated fixes which button has which index.
     */
    public final class ThemeBackgroundSelector extends ButtonGroup {
        /**
         * Selecting index i2 does more than look it up. It records selectedIndex, posts the
         * theme's background colour (white when missing or empty) and a matching text colour to
         * the view model, and returns the theme name. postValue is asynchronous, so observers see
         * the colours only after this returns.
         */
        @Override
        public String getItemAt(int i2) {
            String bgColor;
            selectedIndex = i2;
            ThemeRegistry themeRegistry = ThemeRegistry.instance;
            BDBePubViewThemeItem themeItem = ThemeRegistry.themeList.getThemeItem(i2);
            String bgColor2 = themeItem.getBgColor();
            if (!(bgColor2 == null || bgColor2.length() == 0)) {
                bgColor = bgColor2;
            } else {
                bgColor = "#ffffff";
            }
            ((MutableLiveData) PDFStyleSettingFragment.this.getViewModel().backgroundColor).postValue(bgColor);
            // onViewCreated maps indices 7, 8 and 9 from "#477256", "#555555" and "#000000". These three get
            // white text and every other index gets black.
            if (i2 == 7 || i2 == 8 || i2 == 9) {
                PDFStyleSettingFragment.this.getViewModel().textColor.postValue("#ffffff");
            } else {
                PDFStyleSettingFragment.this.getViewModel().textColor.postValue("#000000");
            }
            String theme = themeItem.getTheme();
            // Throws if the theme item at this index has no theme name.
            Intrinsics.checkNotNullExpressionValue(theme, "themeItem.theme");
            return theme;
        }

        /**
         * Marks only the button at selectedIndex as selected and clears every other one; slots
         * bound to no view stay null and are skipped. If selectedIndex is outside 0 to length-1,
         * no button ends up selected.
         */
        @Override
        public void refresh() {
            int length = getButtons().length;
            for (int i2 = 0; i2 < length; i2++) {
                ImageView imageView = getButtons()[i2];
                if (imageView != null) {
                    int i3 = selectedIndex;
                    boolean z2 = true;
                    if (i2 != i3) {
                        z2 = false;
                    }
                    imageView.setSelected(z2);
                }
            }
        }

        public ThemeBackgroundSelector(View view) {
            super(view);
        }
    }

    /** The viewer's view model under the name the brightness buttons read it. */
    public final PdfViewModel getStyleViewModel() {
        return getViewModel();
    }

    /**
     * Every call goes through the Lazy delegate, so after the first call the same view model
     * instance is returned.
     */
    public final PdfViewModel getViewModel() {
        return (PdfViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_pdfstyle_setting, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The dialog exists by this point, so its bottom sheet container can be found; its height is
     * set to -2 (WRAP_CONTENT) so the sheet sizes to its content. Throws if the dialog has no
     * design_bottom_sheet view.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
            Intrinsics.checkNotNullExpressionValue(findViewById, "dialog!!.findViewById(R.id.design_bottom_sheet)");
            findViewById.getLayoutParams().height = -2;
        }
    }

    /**
     * Only a retained fragment's dialog has its dismiss message cleared, before the base class
     * tears the view down. The view cache is emptied afterwards so no view from this layout
     * survives into the next one.
     */
    @Override
    public void onDestroyView() {
        if (this.getDialog() != null && this.getRetainInstance()) {
            Dialog dialog = this.getDialog();
            Intrinsics.checkNotNull(dialog);
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
        this.viewCache3.clear();
    }

    /**
     * Reapplies the seek bar's brightness to the activity window each time the sheet resumes. The
     * attributes object is changed in place and then handed back through setAttributes, which is
     * the call that makes the window use the new value.
     */
    @Override
    public void onResume() {
        Window window;
        super.onResume();
        Activity activity = getActivity();
        WindowManager.LayoutParams layoutParams = null;
        if (!(activity == null || (window = activity.getWindow()) == null)) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // onViewCreated sets the maximum to 100, so progress runs 0 to 100 and gives brightness 0.0 to
            // 1.0. For example, progress 40 gives 0.4.
            layoutParams.screenBrightness = ((SeekBar) findCachedView(R.id.sb_brightness)).getProgress() / 100.0f;
        }
        Activity activity2 = getActivity();
        Window window2 = activity2 != null ? activity2.getWindow() : null;
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Only found views are cached. When getView() is null or lacks the id, null is returned and the next
     * call searches again. Callers cast the result directly, so every id they use must exist in
     * the layout.
     */
    public View findCachedView(int i2) {
        Map<Integer, View> map = this.viewCache3;
        View view = map.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null || (view = view2.findViewById(i2)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    /**
     * Same effect as the clear in onDestroyView; the next findCachedView call searches getView()
     * again.
     */
    @Override
    public void clearViewCache() {
        this.viewCache3.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Order matters here: the buttons are bound before getItemAt and updateSelection use them,
        // and themeBackground is given a default before it is read and cast.
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView) findCachedView(R.id.tv_toolbar_title)).setText("보기설정");
        View view2 = findCachedView(R.id.v_toolbar_line);
        // 8 is View.GONE, so the toolbar divider and the font group take no space in the sheet.
        view2.setVisibility(8);
        ((Group) findCachedView(R.id.group_font)).setVisibility(8);
        ((SeekBar) findCachedView(R.id.sb_brightness)).setMax(100);
        ((ImageView) findCachedView(R.id.iv_toolbar_close)).setOnClickListener(new ClickDispatcher(this, 26));
        ((SeekBar) findCachedView(R.id.sb_brightness)).setOnSeekBarChangeListener(new StyleSeekBarListener(this));
        ThemeBackgroundSelector themeBackgroundSelector = new ThemeBackgroundSelector(view);
        // Ten ids, so valid indices run from 0 to 9; iv_tbg_origin is index 0 and iv_tbg_09 is
        // index 9.
        themeBackgroundSelector.bindButtons(new int[]{R.id.iv_tbg_origin, R.id.iv_tbg_01, R.id.iv_tbg_02, R.id.iv_tbg_03, R.id.iv_tbg_04, R.id.iv_tbg_05, R.id.iv_tbg_06, R.id.iv_tbg_07, R.id.iv_tbg_08, R.id.iv_tbg_09});
        // setValue is synchronous, so giving a default of "#ffffff" here means the checkNotNull
        // just below always passes.
        if (getViewModel().themeBackground.getValue() == null) {
            getViewModel().themeBackground.setValue("#ffffff");
        }
        Object d = getViewModel().themeBackground.getValue();
        Intrinsics.checkNotNull(d);
        String str = (String) d;
        // Map the stored background colour to the index of its theme button.
        int i3 = 0;
        try {
            // Each hash case still confirms the match with equals, so another string with the same
            // hash falls to index 1. Any colour not listed, and "#ffffff" itself, also gives 1.
            // For example, "#555555" gives 8, which getItemAt then treats as a white-text theme.
            switch (str.hashCode()) {
                case -1877103645:
                    if (str.equals("#000000")) {
                        i3 = 9;
                        break;
                    }
                    i3 = 1;
                    break;
                case -1755911774:
                    if (str.equals("#477256")) {
                        i3 = 7;
                        break;
                    }
                    i3 = 1;
                    break;
                case -1729186365:
                    if (str.equals("#555555")) {
                        i3 = 8;
                        break;
                    }
                    i3 = 1;
                    break;
                case -354452278:
                    if (str.equals("#e4f2e1")) {
                        i3 = 6;
                        break;
                    }
                    i3 = 1;
                    break;
                case -338763933:
                    if (str.equals("#dddddd")) {
                        i3 = 3;
                        break;
                    }
                    i3 = 1;
                    break;
                case -329519103:
                    if (str.equals("#f0f0f0")) {
                        i3 = 2;
                        break;
                    }
                    i3 = 1;
                    break;
                case -323956817:
                    if (str.equals("#f6eeea")) {
                        i3 = 4;
                        break;
                    }
                    i3 = 1;
                    break;
                case -321202622:
                    if (str.equals("#f9f5da")) {
                        i3 = 5;
                        break;
                    }
                    i3 = 1;
                    break;
                case -279597021:
                    if (str.equals("#ffffff")) {
                        i3 = 1;
                        break;
                    }
                    i3 = 1;
                    break;
                case 0:
                    if (!str.equals("")) {
                        i3 = 1;
                        break;
                    }
                    i3 = 0;
                    break;
                default:
                    i3 = 1;
                    break;
            }
        } catch (Exception unused) {
        }
        // Reapplies the restored index: it posts the colours of themeList item i3 and sets
        // selectedIndex, so selectedIndex is already set when updateSelection runs.
        themeBackgroundSelector.getItemAt(i3);
        themeBackgroundSelector.updateSelection();
        ((ImageView) findCachedView(R.id.iv_more_dark)).setOnClickListener(new SwitchClickListener(this, 23));
        ((ImageView) findCachedView(R.id.iv_more_brightness)).setOnClickListener(new DispatchClickListener(this, 22));
        // Set on the activity-scoped view model, so the flag outlives this fragment's view.
        getViewModel().styleSettingShown = true;
        // Observing with the view lifecycle owner stops delivery once this view is destroyed, so a
        // recreated view does not keep the old observer.
        getViewModel().styleEvent.observe(getViewLifecycleOwner(), new HomeObserver(this, 17));
    }
}
