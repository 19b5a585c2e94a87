/*
 * Presents a font list in a sheet, lets the user add a TTF file, download a chosen font or remove
 * one after confirmation, and marks the currently selected font. The constructor only sets up lazy
 * view models and the adapter: font state lives in a BdbListenerHolder owned by the
 * nav_graph_epub_style back stack entry, while the height value comes from the activity-scoped
 * AnnotationViewModel. onCreateView must set binding before onViewCreated wires the list, buttons
 * and observers. Adapter item events return as FontDialogState messages, and the picker's reply
 * re-enters through onActivityResult and ends in addFont.
 */
package com.evdator.ebook.ui.viewer.epub.style;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import taldatro.LiveDataObserver;
import taldatro.ReportListObserver;

import bindings.FontDialogBinding;

import app.click.ClickDispatcher;
import app.click.ClickHandler;
import app.click.ClickObserver;
import app.click.OnClickDispatcher;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Font;

import kotlin.Lazy;
import kotlin.Unit;

import app.dialog.AppUtils;


import app.viewer.style.FontAddResultHandler;
import app.viewer.style.FontDeleteConfirmHandler;
import app.viewer.style.FontDialogHeightLayoutListener;
import app.viewer.style.FontDialogState;
import app.viewer.style.FontDownloadResultHandler;

import font.list.FontAdapter;

import app.bdb.BdbListenerHolder;

import app.task.FontItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.reader.FullScreenBottomSheet;

import kotlin.jvm.internal.Intrinsics;


import app.epub.task.AnnotationViewModel;
import kotlin.collections.CollectionsKt;

public final class EpubFontDialogFragment extends FullScreenBottomSheet {

    /**
     * Resolved on first getValue from the back stack entry of nav_graph_epub_style, so fragments
     * using that same entry share one BdbListenerHolder; first access needs the fragment to be
     * inside a navigation host.
     */
    public final Lazy fontViewModel;
    /**
     * Activity-scoped AnnotationViewModel; only its heightLiveData is used, read once in
     * onCreateView and observed in onViewCreated.
     */
    public final Lazy sharedViewModel;

    /**
     * Exists from construction, before any view, wrapping FontStateHandler so list item events
     * reach this fragment; the same instance is exposed as adapter.
     */
    public final FontAdapter fontAdapter;
    /**
     * Assigned in onCreateView; every read rechecks for null and throws
     * UninitializedPropertyAccessException, so touching it before onCreateView fails.
     */
    public FontDialogBinding binding;

    public static final int DEFAULT_FLAG2 = 0;
    /** DEFAULT_FLAG2 under the name the selected-font observer reads (taldatro.LiveDataObserver). */
    public static final int DEFAULT_VALUE = DEFAULT_FLAG2;
    /** The font list's adapter under the name the selected-font observer reads. */
    public final FontAdapter adapter;

    /** Marks the selected font in fonts and shows them (updateFontList, as the observer calls it). */
    public final void updateFonts(List<? extends Font> fonts) {
        updateFontList(fonts);
    }


    /**
     * Forces the lazy view model; the first call resolves the navigation back stack entry, so it
     * must not run before the fragment is attached to its navigation host.
     */
    public final BdbListenerHolder getFontViewModel() {
        return (BdbListenerHolder)fontViewModel.getValue();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    // Marks the font whose family matches the currently selected one, then submits the list.
    public final void updateFontList(List<? extends Font> fonts) {
        // Selection flags are written onto the Font objects in place before submission; with
        // selected family "Serif" and fonts of families "Serif" and "Sans", the flags become true
        // then false.
        Iterator<? extends Font> iterator = fonts.iterator();
        while (iterator.hasNext()) {
            Font font = iterator.next();
            String fontFamily = font.getFontFamily();
            BdbListenerHolder fontViewModel = getFontViewModel();
            // The selected value can be null before anything is posted; selectedFamily is then
            // null and areEqual matches only fonts whose family is also null.
            FontItem fontState = (FontItem)fontViewModel.getSelectedFont().getValue();
            String selectedFamily;
            if (fontState != null) {
                selectedFamily = fontState.family;
            } else {
                selectedFamily = null;
            }

            font.setCurrentSelected(Intrinsics.areEqual(fontFamily, selectedFamily));
        }

        // The wildcard list is cast to List<Font> for the differ; null means no commit callback,
        // and the diff finishes asynchronously, so the shown list updates later.
        fontAdapter.asyncDiffer.submitList((List<Font>) fonts, null);
    }

    public EpubFontDialogFragment() {
        viewCache11 = new LinkedHashMap<>();
        // The back stack entry lookup is deferred until fontViewModel is first read, because
        // findNavController needs the fragment attached to its navigation host.
        Lazy navGraph = AppUtils.lazy((Function0)(new Function0() {
            @Override
            public Object invoke() {
                return NavHostFragment.findNavController(EpubFontDialogFragment.this).getBackStackEntry(R.id.nav_graph_epub_style);
            }
        }));
        // Store and factory both come from the hosting activity, so this instance is shared with
        // other fragments of the same activity.
        this.sharedViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AnnotationViewModel.class), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                return EpubFontDialogFragment.this.requireActivity().getViewModelStore();
            }
        }), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                return EpubFontDialogFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            }
        }));
        // Both producers read the same navGraph lazy, so the entry is looked up once and reused
        // for store and factory.
        this.fontViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BdbListenerHolder.class), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                NavBackStackEntry backStackEntry = (NavBackStackEntry)navGraph.getValue();
                Intrinsics.checkExpressionValueIsNotNull(backStackEntry, "backStackEntry");
                return backStackEntry.getViewModelStore();
            }
        }), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                NavBackStackEntry backStackEntry = (NavBackStackEntry)navGraph.getValue();
                Intrinsics.checkExpressionValueIsNotNull(backStackEntry, "backStackEntry");
                ViewModelProvider.Factory factory = backStackEntry.getDefaultViewModelProviderFactory();
                Intrinsics.checkExpressionValueIsNotNull(factory, "backStackEntry.defaultViewModelProviderFactory");
                return factory;
            }
        }));

        // Adapter callback that turns each FontDialogState message into an action; any other state
        // type falls through and only Unit is returned.
        final class FontStateHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object o) {
                FontDialogState msg = (FontDialogState)o;
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (msg instanceof FontDialogState.IdleState) {
                    Fragment fragment = EpubFontDialogFragment.this;
                    int defaultFlag2 = EpubFontDialogFragment.DEFAULT_FLAG2;
                    Objects.requireNonNull(fragment);
                    // IdleState opens the system content picker filtered to the font/ttf MIME
                    // type; request code 1001 is what onActivityResult checks for.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("font/ttf");
                    fragment.startActivityForResult(intent, 1001);
                } else if (msg instanceof FontDialogState.FontSelected) {
                    EpubFontDialogFragment fragment = EpubFontDialogFragment.this;
                    Font font = ((FontDialogState.FontSelected)msg).font;
                    int defaultFlag2 = EpubFontDialogFragment.DEFAULT_FLAG2;
                    // A selected font is wrapped in a one-element list for download, with the
                    // outcome delivered to FontDownloadResultHandler.
                    fragment.getFontViewModel().download(CollectionsKt.listOf(font), new FontDownloadResultHandler(fragment));
                } else if (msg instanceof FontDialogState.FontDeleteRequested) {
                    EpubFontDialogFragment fragment = EpubFontDialogFragment.this;
                    Font font = ((FontDialogState.FontDeleteRequested)msg).font;
                    int defaultFlag2 = EpubFontDialogFragment.DEFAULT_FLAG2;
                    Objects.requireNonNull(fragment);
                    // Removal waits for the user to confirm the font_remove_msg dialog;
                    // FontDeleteConfirmHandler receives both the fragment and the font.
                    AppUtils.showConfirmWithResId(fragment, R.string.font_remove_msg, 0, false, new FontDeleteConfirmHandler(fragment, font), 6);
                }

                return Unit.INSTANCE;
            }

            public FontStateHandler() {
                super(1);
            }
        }

        this.fontAdapter = new FontAdapter(new FontStateHandler());
        this.adapter = this.fontAdapter;
    }


    // Handles the result of the font file picker started with request code 1001.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests are ignored; only the picker started by FontStateHandler uses
        // 1001.
        if (requestCode != 1001) {
            return;
        }
        // -1 is Activity.RESULT_OK; a cancelled or failed pick is dropped silently.
        if (resultCode != -1) {
            return;
        }
        // A null intent or null data URI ends without adding a font; otherwise the URI and context
        // go to addFont, with FontAddResultHandler receiving the outcome.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                getFontViewModel().addFont(uri, requireContext(), new FontAddResultHandler(this));
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(2, getTheme());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int initMarker = FontDialogBinding.INIT_MARKER;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        FontDialogBinding inflated = (FontDialogBinding) FontDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        // The height is read once here; if the shared model holds no value yet, no layout listener
        // is added and later values arrive only through the heightLiveData observer set in
        // onViewCreated.
        Integer height = (Integer)((AnnotationViewModel)sharedViewModel.getValue()).heightLiveData.getValue();
        if (height != null) {
            int heightValue = height.intValue();
            FontDialogBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // FontDialogHeightLayoutListener gets this fragment and the height and is invoked on
            // global layout passes of the root view.
            currentBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new FontDialogHeightLayoutListener(this, heightValue));
        }

        FontDialogBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            return rootBinding.getRoot();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is emptied; binding still refers to the old views until the next
        // onCreateView.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FontDialogBinding fontBinding = this.binding;
        if (fontBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            RecyclerView fontList = fontBinding.fontList;
            this.requireActivity();
            // Vertical, non-reversed list; requireActivity throws if the fragment is detached.
            fontList.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));
            fontBinding = this.binding;
            if (fontBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                fontBinding.fontList.setAdapter(this.fontAdapter);
                fontBinding = this.binding;
                if (fontBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    fontBinding.addButton.setOnClickListener(new OnClickDispatcher(this, 24));
                    fontBinding = this.binding;
                    if (fontBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        fontBinding.resetButton.setOnClickListener(new ClickDispatcher(this, 24));
                        fontBinding = this.binding;
                        if (fontBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            fontBinding.closeButton.setOnClickListener(new ClickHandler(this, 22));
                            // Observers use the view lifecycle owner, so they stop at
                            // onDestroyView and are registered afresh on the next onViewCreated
                            // without piling up.
                            this.getFontViewModel().getSelectedFont().observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 7));
                            this.getFontViewModel().dialogState.observe(this.getViewLifecycleOwner(), new ReportListObserver(this, 8));
                            ((AnnotationViewModel)sharedViewModel.getValue()).heightLiveData.observe(this.getViewLifecycleOwner(), new ClickObserver(this, 5));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void clearViewCache() {
        // Called from onDestroyView.
        viewCache11.clear();
    }

    public Map<Integer, View> viewCache11;

}
