package com.evdator.ebook.ui.viewer.epub.style;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.d_2;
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

import core.Lazy;
import core.Unit;

import app.dialog.AppUtils;

import app.home.fragment.FragmentExtensions;

import app.viewer.style.FontAddResultHandler;
import app.viewer.style.FontDeleteConfirmHandler;
import app.viewer.style.FontDialogHeightLayoutListener;
import app.viewer.style.FontDialogState;
import app.viewer.style.FontDownloadResultHandler;

import font.list.FontAdapter;

import app.bdb.BdbListenerHolder;

import fontstate.FontState;

import functions.Function0;
import functions.Function1;

import internal.LambdaBase;
import internal.Reflection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nav.NavigationUtil;

import app.ui.reader.FullScreenBottomSheet;

import runtime.Intrinsics;

import ui.util.CollectionsUtil;

import viewer.ViewerViewModel;

/**
 * Bottom sheet listing fonts. The font view model belongs to the nav_graph_epub_style back stack
 * entry, so other destinations in that graph share it. ViewerViewModel comes from the activity.
 */
public final class EpubFontDialogFragment extends FullScreenBottomSheet {

    public final Lazy fontViewModel;
    public final Lazy sharedViewModel;

    public final FontAdapter fontAdapter;
    public FontDialogBinding binding;

    public static final int DEFAULT_FLAG2 = 0;


    public final BdbListenerHolder getFontViewModel() {
        return (BdbListenerHolder)fontViewModel.getValue();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    // Marks the font whose family matches the currently selected one, then submits the list.
    public final void updateFontList(List<? extends Font> fonts) {
        // The selection flag is written into each Font object in place, so the list handed to the
        // adapter already carries it.
        Iterator<? extends Font> iterator = fonts.iterator();
        while (iterator.hasNext()) {
            Font font = iterator.next();
            String fontFamily = font.getFontFamily();
            BdbListenerHolder fontViewModel = getFontViewModel();
            // The selected state is read again for each font. A null state is compared as a null
            // family.
            FontState fontState = (FontState)fontViewModel.selectedFont.d();
            String selectedFamily;
            if (fontState != null) {
                selectedFamily = fontState.fontFamily;
            } else {
                selectedFamily = null;
            }

            font.setCurrentSelected(Intrinsics.c(fontFamily, selectedFamily));
        }

        // The same list instance that was just changed goes to the adapter's differ.
        fontAdapter.asyncDiffer.b((List<Font>) fonts, null);
    }

    public EpubFontDialogFragment() {
        viewCache11 = new LinkedHashMap<>();
        // The lookup is lazy, so the nav controller is searched only on first use, after the
        // fragment is attached, not while it is being constructed.
        Lazy navGraph = AppUtils.lazy((Function0)(new Function0() {
            @Override
            public Object invoke() {
                return NavigationUtil.findNavController(EpubFontDialogFragment.this).c(R.id.nav_graph_epub_style);
            }
        }));
        // This instance is held in the activity's store, so it is shared with the reader and lives
        // longer than this sheet.
        this.sharedViewModel = new ViewModelLazy<>(Reflection.a(ViewerViewModel.class), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                return d_2.a(EpubFontDialogFragment.this, "requireActivity().viewModelStore");
            }
        }), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                return FragmentExtensions.activityViewModelFactory(EpubFontDialogFragment.this, "requireActivity().defaultViewModelProviderFactory");
            }
        }));
        // The store and the factory both come from the same lazily found nav graph entry. The view
        // model therefore lives as long as that graph does, not this dialog.
        this.fontViewModel = new ViewModelLazy<>(Reflection.a(BdbListenerHolder.class), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                NavBackStackEntry backStackEntry = (NavBackStackEntry)navGraph.getValue();
                Intrinsics.e(backStackEntry, "backStackEntry");
                return backStackEntry.l();
            }
        }), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                NavBackStackEntry backStackEntry = (NavBackStackEntry)navGraph.getValue();
                Intrinsics.e(backStackEntry, "backStackEntry");
                ViewModelProvider.Factory factory = backStackEntry.i();
                Intrinsics.e(factory, "backStackEntry.defaultViewModelProviderFactory");
                return factory;
            }
        }));

        // Acts on each dialog state type. Any other state is ignored.
        final class FontStateHandler extends LambdaBase implements Function1 {

            @Override
            public Object invoke(Object o) {
                FontDialogState msg = (FontDialogState)o;
                Intrinsics.h(msg, "msg");
                if (msg instanceof FontDialogState.IdleState) {
                    Fragment fragment = EpubFontDialogFragment.this;
                    int defaultFlag2 = EpubFontDialogFragment.DEFAULT_FLAG2;
                    Objects.requireNonNull(fragment);
                    // The request code 1001 must match the check in onActivityResult, or the
                    // picked file is never added.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("font/ttf");
                    // Only files of type font/ttf are offered.
                    fragment.b(intent, 1001);
                } else if (msg instanceof FontDialogState.FontSelected) {
                    EpubFontDialogFragment fragment = EpubFontDialogFragment.this;
                    Font font = ((FontDialogState.FontSelected)msg).font;
                    int defaultFlag2 = EpubFontDialogFragment.DEFAULT_FLAG2;
                    // download takes a list, so the single selected font is wrapped in one.
                    fragment.getFontViewModel().download(CollectionsUtil.singletonList(font), new FontDownloadResultHandler(fragment));
                } else if (msg instanceof FontDialogState.FontDeleteRequested) {
                    EpubFontDialogFragment fragment = EpubFontDialogFragment.this;
                    Font font = ((FontDialogState.FontDeleteRequested)msg).font;
                    int defaultFlag2 = EpubFontDialogFragment.DEFAULT_FLAG2;
                    Objects.requireNonNull(fragment);
                    // Deleting waits for the user to confirm. The font to remove goes to the
                    // confirm handler.
                    AppUtils.showConfirmWithResId(fragment, R.string.font_remove_msg, 0, false, new FontDeleteConfirmHandler(fragment, font), 6);
                }

                return Unit.INSTANCE;
            }

            public FontStateHandler() {
                super(1);
            }
        }

        this.fontAdapter = new FontAdapter(new FontStateHandler());
    }


    // Handles the result of the font file picker started with request code 1001.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1001) {
            return;
        }
        // -1 is Activity.RESULT_OK. A cancelled picker returns early.
        if (resultCode != -1) {
            return;
        }
        // A missing intent or a missing Uri is ignored without a message.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                getFontViewModel().addFont(uri, e0(), new FontAddResultHandler(this));
            }
        }
    }


    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        this.w0(2, e0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.h(inflater, "inflater");
        int initMarker = FontDialogBinding.INIT_MARKER;
        DataBindingComponent defaultComponent = DataBindingUtil.a;
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        FontDialogBinding inflated = (FontDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.font_fragment, container, false, null);
        Intrinsics.g(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        // The height is read once here. If it has no value yet, no layout listener is added, and
        // the height is left to the observer registered in onViewCreated.
        Integer height = (Integer)((ViewerViewModel)sharedViewModel.getValue()).heightLiveData.d();
        if (height != null) {
            int heightValue = height.intValue();
            FontDialogBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.o("binding");
                throw null;
            }

            // A global-layout listener on the root view runs only after the view tree has been
            // laid out.
            currentBinding.d.getViewTreeObserver().addOnGlobalLayoutListener(new FontDialogHeightLayoutListener(this, heightValue));
        }

        // binding is set just above, so this check fails only if it was cleared in between.
        FontDialogBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.o("binding");
            throw null;
        } else {
            return rootBinding.d;
        }
    }


    @Override
    public void N() {
        super.N();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.h(view, "view");
        FontDialogBinding fontBinding = this.binding;
        if (fontBinding == null) {
            Intrinsics.o("binding");
            throw null;
        } else {
            // binding is re-read before each use. Each read throws if onCreateView has not set it.
            RecyclerView fontList = fontBinding.fontList;
            this.c0();
            fontList.setLayoutManager(new LinearLayoutManager(1, false));
            fontBinding = this.binding;
            if (fontBinding == null) {
                Intrinsics.o("binding");
                throw null;
            } else {
                // The adapter is attached before the observers below, which may feed it lists.
                fontBinding.fontList.setAdapter(this.fontAdapter);
                fontBinding = this.binding;
                if (fontBinding == null) {
                    Intrinsics.o("binding");
                    throw null;
                } else {
                    fontBinding.addButton.setOnClickListener(new OnClickDispatcher(this, 24));
                    fontBinding = this.binding;
                    if (fontBinding == null) {
                        Intrinsics.o("binding");
                        throw null;
                    } else {
                        fontBinding.resetButton.setOnClickListener(new ClickDispatcher(this, 24));
                        fontBinding = this.binding;
                        if (fontBinding == null) {
                            Intrinsics.o("binding");
                            throw null;
                        } else {
                            fontBinding.closeButton.setOnClickListener(new ClickHandler(this, 22));
                            // Observers are registered last, once the list, its adapter and the
                            // buttons all exist.
                            this.getFontViewModel().selectedFont.e(this.B(), new LiveDataObserver(this, 7));
                            this.getFontViewModel().dialogState.e(this.B(), new ReportListObserver(this, 8));
                            ((ViewerViewModel)sharedViewModel.getValue()).heightLiveData.e(this.B(), new ClickObserver(this, 5));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void clearViewCache() {
        viewCache11.clear();
    }

    /**
     * View cache filled lazily. It starts empty in the constructor and is emptied by
     * clearViewCache.
     */
    public Map<Integer, View> viewCache11;

}
