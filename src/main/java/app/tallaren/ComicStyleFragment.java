/*
 * Bottom sheet that sets brightness and background theme for the comic viewer. It writes its
 * choices into a ComicViewerViewModel scoped to the activity. onCreate obtains that model, and
 * onCreateView must inflate rootView before onViewCreated builds the theme selector on it. Picking
 * a theme posts matching background, theme and font colours. Views are looked up through an id
 * cache that is dropped when the view is destroyed.
 */
package app.tallaren;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.click.ButtonGroup;
import app.click.ClickDispatcher;
import app.click.ClickHandler;
import app.click.OnClickDispatcher;
import app.callback.ComicViewerViewModel;
import app.home.fragment.ViewerObserver;
import app.ui.reader.FullScreenBottomSheet;
import app.ui.reader.ThemeRegistry;

import com.lanbevia.runaengine.data.BDBePubViewThemeItem;
import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ComicStyleFragment extends FullScreenBottomSheet {
    public static final int defaultPosition = 0;
    /**
     * Set in onCreate; read it through getViewModel, which throws while it is unset.
     */
    public ComicViewerViewModel viewModel;
    /**
     * Inflated root; ThemeSelector reads it when it is built.
     */
    public View rootView;
    /**
     * Maps view ids to views already found, so repeat lookups skip findViewById.
     */
    public Map<Integer, View> viewCache;

    /**
     * Nine theme buttons; selecting one applies its colours through the shared view model.
     */
    public final class ThemeSelector extends ButtonGroup {
        @Override
        public void refresh() {
            // Marks only the button at selectedIndex as selected and skips empty slots.
            int length = getButtons().length;
            int i = 0;
            while (i < length) {
                ImageView imageView = getButtons()[i];
                if(imageView != null)
                imageView.setSelected(i == this.selectedIndex);
                i++;
            }
        }

        @Override
        public String getItemAt(int i) {
            // The index is stored before the theme is applied, so a later refresh highlights this
            // button.
            this.selectedIndex = i;
            ThemeRegistry registry = ThemeRegistry.instance;
            BDBePubViewThemeItem themeItem = ThemeRegistry.themeListCopy.getThemeItem(i);
            String bgColor = themeItem.getBgColor();
            // A missing or empty background colour falls back to white.
            if (bgColor == null || bgColor.length() == 0) {
                bgColor = "#ffffff";
            }
            ComicStyleFragment.this.getViewModel().backgroundColor.postValue(bgColor);
            // Theme colour mirrors the background, and onViewCreated maps it back to an index.
            ComicStyleFragment.this.getViewModel().themeColor.postValue(bgColor);
            // Themes 6 to 8 use a white font colour
            if (i == 6 || i == 7 || i == 8) {
                // Indices 6, 7 and 8 get white text; every other index gets black.
                ComicStyleFragment.this.getViewModel().fontColor.postValue("#ffffff");
            } else {
                ComicStyleFragment.this.getViewModel().fontColor.postValue("#000000");
            }
            String theme = themeItem.getTheme();
            Intrinsics.checkNotNullExpressionValue(theme, "themeItem.theme");
            return theme;
        }

        public ThemeSelector() {
            // Uses the outer fragment's rootView, so it must be built after onCreateView.
            super(ComicStyleFragment.this.rootView);
        }
    }

    public ComicStyleFragment() {
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Returns the cached view if there is one, otherwise looks it up under the root and caches
     * hits only. A miss, or a call made before the view exists, returns null and is retried on the
     * next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final ComicViewerViewModel getViewModel() {
        ComicViewerViewModel comicViewerViewModel = this.viewModel;
        if (comicViewerViewModel != null) {
            return comicViewerViewModel;
        }
        // Throws if called before onCreate has set the model.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its values.
        ViewModel model = new ViewModelProvider(requireActivity()).get(ComicViewerViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "of(requireActivity()).ge…micViewModel::class.java)");
        this.viewModel = (ComicViewerViewModel) model;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent; the sheet attaches the returned view itself.
        this.rootView = layoutInflater.inflate(R.layout.comic_style_layout, null);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = this.getDialog();
        if (dialog != null && this.getRetainInstance()) {
            Intrinsics.checkNotNull(dialog);
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
        // Cleared after the view is torn down, so a recreated view never gets stale cached views.
        viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView) findCachedView(R.id.tv_toolbar_title)).setText(getString(R.string.style_setting));
        ((ImageView) findCachedView(R.id.iv_toolbar_close)).setOnClickListener(new OnClickDispatcher(this, 19));
        ((SeekBar) findCachedView(R.id.sb_brightness)).setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        ThemeSelector themeSelector = new ThemeSelector();
        // The ids are bound in order, so the buttons map to theme indices 0 to 8, matching the
        // white-text check for 6 to 8.
        themeSelector.bindButtons(new int[]{R.id.iv_tbg_01, R.id.iv_tbg_02, R.id.iv_tbg_03, R.id.iv_tbg_04, R.id.iv_tbg_05, R.id.iv_tbg_06, R.id.iv_tbg_07, R.id.iv_tbg_08, R.id.iv_tbg_09});
        // With no theme chosen yet, white is the default.
        if (getViewModel().themeColor.getValue() == null) {
            getViewModel().themeColor.setValue("#ffffff");
        }
        Object d = getViewModel().themeColor.getValue();
        Intrinsics.checkNotNull(d);
        String str = (String) d;
        ThemeRegistry registry = ThemeRegistry.instance;
        // Maps the stored colour back to a theme index and applies it, which also re-posts the
        // same colours.
        themeSelector.getItemAt(ThemeRegistry.themeListCopy.getIndexFromBackground(str));
        themeSelector.updateSelection();
        ((ImageView) findCachedView(R.id.iv_more_dark)).setOnClickListener(new ClickDispatcher(this, 18));
        ((ImageView) findCachedView(R.id.iv_more_brightness)).setOnClickListener(new ClickHandler(this, 18));
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        getViewModel().brightness.observe(getViewLifecycleOwner(), new ViewerObserver(this, 6));
    }
}
