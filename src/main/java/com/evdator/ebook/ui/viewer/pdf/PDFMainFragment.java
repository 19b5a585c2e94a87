/*
 * Hosts the PDF reader screen and binds it to a PdfViewModel, which holds the book, page, menu and
 * ink state. onCreateView inflates the data-bound layout and subscribes the screen's observers to
 * the view model's LiveData. onViewCreated then looks up every view into public fields, sets click
 * and touch listeners and the ink color list, and subscribes to the view model's Rx UI events. The
 * observers and popups read these fields, so the lookups must run before they fire. showInkPopup
 * builds a thickness and opacity popup for one ink tool from the view model's stored style.
 * onDestroyView clears the Rx subscriptions and the view cache so the next view can be set up
 * fresh.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

import taldatro.HomeObserver;
import taldatro.LiveDataObserver;
import taldatro.ReportListObserver;
import app.click.BoundObserver;
import app.click.ClickObserver;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.click.ClickDispatcher3;
import app.click.ClickHandler2;
import app.click.ObserverDispatcher;
import app.click.ClickDispatcher2;
import app.click.SwitchClickListener;
import app.data.Prefs;
import databinding.FragmentPdfmainBinding;
import app.ebook.handlers.ActionDispatcher;
import ink.HighlightTool;
import ink.PDFInkLine;
import ui.inkcolor.InkColorAdapter;
import app.listeners.SingleLiveEvent;
import model.ColorItem;
import app.pdf.popup.BrushSizeUpdater;
import app.pdf.popup.ConsumeTouchListener;
import app.pdf.popup.InkColorDismissListener;
import app.pdf.popup.MainFragmentObserver;
import app.pdf.popup.MenuVisibilityObserver;
import app.pdf.popup.OpacityLabelUpdater;
import app.pdf.popup.PdfClickHandler;
import app.pdf.popup.PdfObserver;
import app.pdf.popup.PdfTouchConsumer;
import reader.BaseViewModelFragment;
import app.ui.reader.GuideDialogFragment;
import app.home.recommend.ViewerObserver;
import io.reactivex.rxkotlin.DisposableKt;
import app.scroll.tasks.ClickDispatcher;
import app.util.DeviceInfo;
import app.util.SeekBarProgressListener;
import viewmodel.PdfViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Reader fragment whose view model type is passed to the base class as a Kotlin class in the
 * constructor; views are stored in public fields so observers and listeners outside this class can
 * reach them.
 */
public final class PDFMainFragment extends BaseViewModelFragment<PdfViewModel> {
    /**
     * Set to 0 in the static initializer and never changed here.
     */
    public static final int DEFAULT_INDEX;
    public ConstraintLayout menuLayout;
    public CardView challengeButton;
    public RecyclerView colorRecycler;
    public ConstraintLayout inkBottomTabBar;
    public FrameLayout loadingLayout;
    /**
     * Stays null when the layout has no color list view, because it is only created inside the
     * null check in onViewCreated.
     */
    public InkColorAdapter colorAdapter;
    public ConstraintLayout topArea;
    public ConstraintLayout bottomArea;
    public ImageButton undoButton;
    public ConstraintLayout inkLayout;
    public ImageButton inkPreButton;
    public ImageButton inkNextButton;
    public ImageButton toolbarBackButton;
    public ImageButton bookmarkButton;
    public ImageButton tocButton;
    public ImageButton noteButton;
    public ImageButton styleSettingButton;
    public ImageButton settingButton;
    public ImageButton inkButton;
    public ImageButton inkBackButton;
    public ImageButton inkPen01Button;
    public ImageButton inkPen02Button;
    public ImageButton inkHighlight01Button;
    public ImageButton inkHighlight02Button;
    public ImageButton inkEraserButton;
    public ImageButton inkColorButton;
    public ImageButton inkMagnifyButton;

    /** The magnifier button (R.id.btn_ink_magnify), as the ink-mode events (ActionDispatcher) reach it. */
    public final ImageButton getBtn_ink_magnify() {
        return inkMagnifyButton;
    }
    public FrameLayout challengeContainer;
    /** The ink tool bar under the name the popups read it (the same view as inkBottomTabBar). */
    public ConstraintLayout clInkBottomTabBar;
    /**
     * Insertion-ordered map from Integer keys to views; it is emptied both by clearViewCache and
     * when the view is destroyed.
     */
    public Map<Integer, View> viewCache;
    /**
     * Holds the Rx subscription made in onViewCreated; onDestroyView calls clear rather than
     * dispose, so the same container can take a new subscription when the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One instance is shared by all eleven ink-bar buttons set in onViewCreated, from the ink mode
     * toggle to the page arrows.
     */
    public final View.OnClickListener inkClickListener =
            new ClickDispatcher3(this, 28);

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Passes the view model's Kotlin class to the base fragment, which supplies getViewModel for
     * the whole class.
     */
    public PDFMainFragment() {
        super(Reflection.getOrCreateKotlinClass(PdfViewModel.class));
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached, with false for attachToParent, because the fragment manager adds
        // the returned root to the container itself.
        final FragmentPdfmainBinding viewBinding =
                (FragmentPdfmainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pdfmain, container, false);
        final PdfViewModel viewModel = (PdfViewModel) getViewModel();
        // The layout's binding expressions read this view model, and the view lifecycle owner set
        // just below lets them update when its LiveData changes.
        viewBinding.setViewModel(viewModel);
        // Gives the view model the host activity; this happens on each view creation, so the view
        // model always holds the activity of the current view.
        viewModel.activity = getActivity();
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());

        //region Observers
        viewModel.menuVisibility.observe(getViewLifecycleOwner(), new MenuVisibilityObserver(this, 0));
        viewModel.currentPage.observe(getViewLifecycleOwner(), new ViewerObserver(this, 14));
        viewModel.bookInfoData.observe(getViewLifecycleOwner(), new HomeObserver(this, 16));
        viewModel.backgroundColor.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 15));
        viewModel.challengeInfo.observe(getViewLifecycleOwner(), new ReportListObserver(this, 14));
        viewModel.bookmarked.observe(getViewLifecycleOwner(), new ClickObserver(this, 13));
        viewModel.selectedInkTool.observe(getViewLifecycleOwner(), new BoundObserver(this, 10));
        viewModel.inkMode.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 11));
        viewModel.inkHistory.observe(getViewLifecycleOwner(), new app.filter.LiveDataObserver(this, 11));
        viewModel.colorList.observe(getViewLifecycleOwner(), new PdfObserver(this, 0));
        viewModel.toastMessage.observe(getViewLifecycleOwner(), new MainFragmentObserver(this, 0));
        //endregion

        final View view = viewBinding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.clear();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each findViewById result is cast to the field's type, so a layout whose view at one of
        // these ids has another class fails here with a ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.cl_top_area);
        this.topArea = (ConstraintLayout) found;
        found = view.findViewById(R.id.cl_bottom_area);
        this.bottomArea = (ConstraintLayout) found;
        found = view.findViewById(R.id.ib_undo);
        this.undoButton = (ImageButton) found;
        found = view.findViewById(R.id.pdf_ink_layout);
        this.inkLayout = (ConstraintLayout) found;
        found = view.findViewById(R.id.btn_ink_pre);
        this.inkPreButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_next);
        this.inkNextButton = (ImageButton) found;
        found = view.findViewById(R.id.ib_toolbar_back);
        this.toolbarBackButton = (ImageButton) found;
        found = view.findViewById(R.id.ib_bookmark);
        this.bookmarkButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_toc);
        this.tocButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_note);
        this.noteButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_style_setting);
        this.styleSettingButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_setting);
        this.settingButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink);
        this.inkButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_back);
        this.inkBackButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_pen01);
        this.inkPen01Button = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_pen02);
        this.inkPen02Button = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_hight01);
        this.inkHighlight01Button = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_hight02);
        this.inkHighlight02Button = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_eraser);
        this.inkEraserButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_color);
        this.inkColorButton = (ImageButton) found;
        found = view.findViewById(R.id.btn_ink_magnify);
        this.inkMagnifyButton = (ImageButton) found;
        this.colorRecycler = (RecyclerView) view.findViewById(R.id.rvColorTablet);
        found = view.findViewById(R.id.clInkBottomTabBar);
        this.inkBottomTabBar = (ConstraintLayout) found;
        // Both fields point to the same view, so code that reads either name sees the same tool
        // bar.
        this.clInkBottomTabBar = this.inkBottomTabBar;
        found = view.findViewById(R.id.pdf_menu_layout);
        this.menuLayout = (ConstraintLayout) found;
        found = view.findViewById(R.id.challengeContainer);
        this.challengeContainer = (FrameLayout) found;
        found = view.findViewById(R.id.btnChallenge);
        this.challengeButton = (CardView) found;
        this.loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
        // menuEvent hides the overlay once; a view made again on a return from the viewer's own
        // screens does not get it, and the book is open already.
        if (this.getViewModel().getPageCount() != null) this.loadingLayout.setVisibility(View.GONE);

        // Listeners are set only after all lookups above, since a click handler may read any of
        // these fields.
        this.toolbarBackButton.setOnClickListener(new ClickDispatcher(this, 25));

        this.bookmarkButton.setOnClickListener(new SwitchClickListener(this, 22));
        // The two literals differ, so this check always passes and the guide logic runs on every
        // view creation.
        if (!Intrinsics.areEqual("standard", "eink")) {
            Context context = this.requireContext();
            // Smaller screen side in inches
            boolean isLargeScreen = (float) Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels) / context.getResources().getDisplayMetrics().densityDpi > 2.0F;
            // The guide is considered on large screens even when the view model reports it hidden;
            // on smaller screens it is considered only when not hidden.
            if (isLargeScreen || !this.getViewModel().isGuideHidden()) {
                Prefs prefs = Prefs.INSTANCE;
                // The flag defaults to true and is set to false before the dialog opens, so the
                // guide appears at most once per stored preference.
                if (prefs.getBoolean("KEY_GUIDE_PDF", true)) {
                    prefs.putBoolean("KEY_GUIDE_PDF", false);
                    // Shown with the child fragment manager so the dialog belongs to this
                    // fragment.
                    GuideDialogFragment guideDialog = new GuideDialogFragment(2);
                    guideDialog.show(this.getChildFragmentManager(), guideDialog.getTag());
                }
            }
        }

        this.undoButton.setOnClickListener(new DispatchClickListener(this, 21));

        this.tocButton.setOnClickListener(new DispatchingClickListener(this, 24));

        this.noteButton.setOnClickListener(new ClickHandler2(this, 26));

        this.styleSettingButton.setOnClickListener(new app.home.DispatchClickListener(this, 29));

        this.settingButton.setOnClickListener(new ClickDispatcher2(this, 25));

        // The top and bottom bars get touch listeners of their own, so touches on them go to these
        // listeners first.
        this.topArea.setOnTouchListener(PdfTouchConsumer.mainFragmentTouch);
        this.bottomArea.setOnTouchListener(ConsumeTouchListener.instance);
        // CardView extends FrameLayout, so the challenge card can be held in a FrameLayout
        // variable without a cast.
        FrameLayout challengeLayout = this.challengeButton;
        challengeLayout.setOnClickListener(new PdfClickHandler(this, 1));
        this.inkButton.setOnClickListener(this.inkClickListener);
        this.inkBackButton.setOnClickListener(this.inkClickListener);
        this.inkPen01Button.setOnClickListener(this.inkClickListener);
        this.inkPen02Button.setOnClickListener(this.inkClickListener);
        this.inkHighlight01Button.setOnClickListener(this.inkClickListener);
        this.inkHighlight02Button.setOnClickListener(this.inkClickListener);
        this.inkEraserButton.setOnClickListener(this.inkClickListener);
        this.inkColorButton.setOnClickListener(this.inkClickListener);
        this.inkMagnifyButton.setOnClickListener(this.inkClickListener);
        this.inkNextButton.setOnClickListener(this.inkClickListener);
        this.inkPreButton.setOnClickListener(this.inkClickListener);
        RecyclerView recycler = this.colorRecycler;
        if (recycler != null) {
            // Orientation 1 is LinearLayoutManager.VERTICAL and false means no reversed order, so
            // colors are listed top to bottom.
            recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));

            // Called with the picked color from the color list
            final class ColorSelectListener extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    int color = ((Number) o).intValue();
                    Context context;
                    Fragment fragment;
                    int messageRes;
                    // With the magnifier on, a pick only shows an info toast and changes no color.
                    if (PDFMainFragment.this.getViewModel().magnifyEnabled) {
                        context = PDFMainFragment.this.requireContext();
                        fragment = PDFMainFragment.this;
                        messageRes = R.string.pdf_ink_magnify_enable_info;
                        Toast.makeText(context, fragment.getString(messageRes), 0).show();
                    } else if (PDFMainFragment.this.getViewModel().selectedInkTool.getValue() != HighlightTool.ERASER) {
                        PdfViewModel viewModel = PDFMainFragment.this.getViewModel();
                        // Keep the tool's current opacity, take the RGB of the picked color
                        int argb = Color.argb(MathKt.roundToInt(Color.alpha(viewModel.getInkColor(viewModel.inkHelper.currentTool)) / 255.0 * 100) * 255 / 100,
                                Color.red(color), Color.green(color), Color.blue(color));
                        // Only the current tool's color is replaced; other tools keep theirs.
                        viewModel.setInkColor(viewModel.inkHelper.currentTool, argb);
                        MutableLiveData<HighlightTool> colorChange = viewModel.inkColorChange;
                        // postValue delivers the change on the main thread later, so observers do
                        // not see it during this call.
                        colorChange.postValue(viewModel.inkHelper.currentTool);
                        Iterable iterable = (List<ColorItem>) viewModel.colorList.getValue();
                        if (iterable != null) {
                            // Marks exactly the items whose int equals the picked color, alpha
                            // included, and clears the selection on all others; duplicates of the
                            // same color are all marked.
                            for (ColorItem item : (Iterable<ColorItem>) iterable) {
                                item.selected = item.color == color;
                            }
                            ((MutableLiveData) viewModel.mutableColorList).postValue(iterable);
                        }
                    } else {
                        context = PDFMainFragment.this.requireContext();
                        fragment = PDFMainFragment.this;
                        messageRes = R.string.pdf_ink_error_select_color;
                        Toast.makeText(context, fragment.getString(messageRes), 0).show();
                    }
                    // Kotlin's Function1 needs a return value, and Unit stands for no result.
                    return Unit.INSTANCE;
                }

                public ColorSelectListener() {
                    // The Lambda superclass takes the function's arity, here one argument.
                    super(1);
                }
            }
            ColorSelectListener colorSelectListener = new ColorSelectListener();
            // The adapter calls the listener with the picked color's int, which drives the branch
            // logic above.
            this.colorAdapter = new InkColorAdapter(1, colorSelectListener);
            recycler.setAdapter(this.colorAdapter);
        }

        // Registered here rather than in onCreateView, after the views are looked up, since these
        // observers can touch the loading overlay and menu fields.
        this.getViewModel().pageCount.observe(this.getViewLifecycleOwner(), new PdfObserver(this, 1));
        this.getViewModel().menuEvent.observe(this.getViewLifecycleOwner(), new MenuVisibilityObserver(this, 1));
        // A SingleLiveEvent is an event wrapper, so a navigation request is meant to reach the
        // observer once rather than be replayed when the view is rebuilt.
        SingleLiveEvent navigationEvent = this.getViewModel().navigationEvent;
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        navigationEvent.observe(lifecycleOwner, new MainFragmentObserver(this, 1));
        // UI events are moved to the main thread before the dispatcher runs, since it changes
        // views, and the subscription joins disposables so onDestroyView clears it.
        DisposableKt.addTo(this.getViewModel().uiEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionDispatcher(this, 15)), this.disposables);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration orientation values are 0 for undefined, 1 for portrait and 2 for
        // landscape, so even means landscape or undefined; two-page mode also needs the stored
        // preference to be true.
        boolean set = newConfig.orientation % 2 == 0 && Prefs.INSTANCE.getBooleanOrFalse("KEY_PDF_HORIZONTAL_2PAGE");
        ((PdfViewModel) this.getViewModel()).twoPageMode.postValue(set);
    }

    /**
     * Maps a tool's ordinal to its bar button: 0 and 1 are the two pens, 2 and 3 the two
     * highlighters, 4 the eraser; any other ordinal throws, so a new tool needs a case here.
     */
    public final View getInkToolButton(final HighlightTool inkType) {
        ImageButton button;
        switch (inkType.ordinal()) {
            case 0:
                button = this.inkPen01Button;
                break;
            case 1:
                button = this.inkPen02Button;
                break;
            case 2:
                button = this.inkHighlight01Button;
                break;
            case 3:
                button = this.inkHighlight02Button;
                break;
            case 4:
                button = this.inkEraserButton;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return button;
    }

    /** The viewer's view model under the name the ink bar's observer reads it. */
    public final PdfViewModel getInkViewModel() {
        // Returns the same instance as getViewModel.
        return getViewModel();
    }

    /** The viewer's view model under the name the popups read it. */
    public final PdfViewModel getBaseViewModel() {
        return getViewModel();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /** showInkPopup under the name the pen buttons' references call it. */
    public static final void showLinePopup(final PDFMainFragment pdfFragment, final HighlightTool inkType) {
        showInkPopup(pdfFragment, inkType);
    }

    /** Opens the book at a reading record's page (the page view shows whole pages, so offsets and zoom are not applied). */
    public final void openLastBook(int page, float positionX, float positionY, float zoomScale) {
        // The second argument to moveToPage is false for this call.
        getViewModel().moveToPage(page, false);
    }

    /**
     * Builds and shows a popup with a thickness slider and, for ordinals 2 and 3, an opacity
     * slider, both started from the tool's stored style; the dismiss listener gets the sliders,
     * the style and the minimum thickness.
     */
    public static final void showInkPopup(final PDFMainFragment pdfFragment, final HighlightTool inkType) {
        // Inflated with no parent because the PopupWindow holds this view itself.
        View view = LayoutInflater.from(pdfFragment.requireActivity()).inflate(R.layout.popup_ink_line, (ViewGroup) null);
        final ConstraintLayout containerOpacity = (ConstraintLayout) view.findViewById(R.id.cl_opacity_container);
        SeekBar sbThick = (SeekBar) view.findViewById(R.id.sb_thick);
        SeekBar sbOpacity = (SeekBar) view.findViewById(R.id.sb_opacity);
        TextView tvThickText = (TextView) view.findViewById(R.id.tv_thick_text);
        TextView tvOpacityText = (TextView) view.findViewById(R.id.tv_opacity_text);
        ImageView ivThick = (ImageView) view.findViewById(R.id.iv_thick);
        ImageView ivOpacity = (ImageView) view.findViewById(R.id.iv_opacity);
        // Only the tools at ordinal 2 and 3 have an opacity setting
        int ordinal = inkType.ordinal();
        // Every other ordinal, the eraser at 4 included, is treated as a pen here: no opacity row
        // and the 1 to 10 thickness range.
        boolean isPen = ordinal != 2 && ordinal != 3;

        PDFInkLine inkStyle = pdfFragment.getViewModel().getInkStyle(inkType);
        if (!isPen) {
            int colorDefault = ContextCompat.getColor(pdfFragment.requireContext(), R.color.black);
            // The listener is set before setProgress, so the label and preview are updated through
            // it as well as by the direct calls below.
            sbOpacity.setOnSeekBarChangeListener(new SeekBarProgressListener(new OpacityLabelUpdater(tvOpacityText, colorDefault, ivOpacity)));
            int alpha = MathKt.roundToInt(Color.alpha(inkStyle.color) / 255.0 * 100);
            // The slider starts at 0 for 5%, so the opacity range is 5 to 100; alpha 204 is 80%,
            // giving progress 75 on a maximum of 95.
            sbOpacity.setProgress(alpha - 5);
            sbOpacity.setMax(100 - 5);
            tvOpacityText.setText(String.valueOf(alpha));
            // The preview is tinted with the default black at the current opacity, not with the
            // tool's own color.
            ivOpacity.setColorFilter(Color.argb(alpha * 255 / 100, Color.red(colorDefault), Color.green(colorDefault), Color.blue(colorDefault)), PorterDuff.Mode.SRC_IN);
        }

        // 8 is View.GONE and 0 is View.VISIBLE, so the opacity row takes no space for pens.
        containerOpacity.setVisibility(isPen ? 8 : 0);
        // Pens range from 1 to 10 and highlighters from 5 to 30; the slider runs from 0 to max
        // minus min, and progress plus min is the thickness.
        Pair<Integer, Integer> thicknessRange = isPen ? new Pair<>(1, 10) : new Pair<>(5, 30);
        int minThickness = ((Number) thicknessRange.getFirst()).intValue();
        int maxThickness = ((Number) thicknessRange.getSecond()).intValue();
        sbThick.setMax(maxThickness - minThickness);
        float iconMaxSize = pdfFragment.getResources().getDimension(R.dimen.pdf_ink_line_thick_icon_size);
        Function1 seekProgressChanger = new BrushSizeUpdater(minThickness, tvThickText, ivThick, iconMaxSize, maxThickness);
        sbThick.setOnSeekBarChangeListener(new SeekBarProgressListener(seekProgressChanger));
        // A highlighter of thickness 15 starts at progress 10 of 25.
        sbThick.setProgress((int) inkStyle.thickness - minThickness);
        tvThickText.setText(String.valueOf((int) inkStyle.thickness));
        ViewGroup.LayoutParams layoutParam = ivThick.getLayoutParams();
        // The icon scales with thickness against the range maximum, so a highlighter of 15 shows
        // at half the icon dimension and one of 30 at its full size.
        int iconSize = (int) (iconMaxSize * inkStyle.thickness / (float) maxThickness);
        layoutParam.height = layoutParam.width = iconSize;
        ivThick.setLayoutParams(layoutParam);
        // -2 is WRAP_CONTENT for both sides, so the popup takes the measured size of its content.
        PopupWindow popupWindow = new PopupWindow(view, -2, -2);
        // Focusable lets the popup take touches and close on an outside tap, which runs the
        // dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setElevation(pdfFragment.getResources().getDimension(R.dimen.pdf_ink_popup_elevation));
        popupWindow.setOnDismissListener(new InkColorDismissListener(inkType, inkStyle, sbOpacity, pdfFragment, sbThick, minThickness));
        // Size 0 with mode 0 is MeasureSpec.UNSPECIFIED, so measure gives the content's natural
        // size; the phone placement below needs this measured height and width before the popup is
        // shown.
        int widthMeasuredSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        view.measure(widthMeasuredSpec, heightMeasureSpec);
        Pair<Integer, Integer> position;
        if (DeviceInfo.isTablet(pdfFragment.requireContext())) {
            // Next to the tool's button
            View inkButton = pdfFragment.getInkToolButton(inkType);
            // Places the popup a margin to the right of the tool's button; getX and getY are
            // relative to the button's parent, not to the screen.
            int x = (int) (inkButton.getX() + (float) inkButton.getWidth() + pdfFragment.getResources().getDimension(R.dimen.popup_line_view_margin));
            // The bar height is added below the button's y, so the popup starts a margin below the
            // bar.
            int y = (int) (inkButton.getY() + pdfFragment.getResources().getDimension(R.dimen.popup_line_view_margin) + pdfFragment.getResources().getDimension(R.dimen.pdf_ink_bar_height));
            position = new Pair<>(x, y);
        } else {
            // Centered above the ink tab bar
            int x = (pdfFragment.getResources().getDisplayMetrics().widthPixels - view.getMeasuredWidth()) / 2;
            ConstraintLayout tabBar = pdfFragment.inkBottomTabBar;
            // Puts the popup's bottom edge a margin above the tab bar's top.
            int y = (int) (tabBar.getY() - pdfFragment.getResources().getDimension(R.dimen.pdf_ink_popup_margin_bottom) - (float) view.getMeasuredHeight());
            position = new Pair<>(x, y);
        }

        int positionX = ((Number) position.getFirst()).intValue();
        int positionY = ((Number) position.getSecond()).intValue();
        ConstraintLayout anchor = pdfFragment.inkBottomTabBar;

        // Gravity 0 is Gravity.NO_GRAVITY, so x and y are offsets from the window's top-left
        // corner; the tab bar only gives the window token.
        popupWindow.showAtLocation(anchor, 0, positionX, positionY);
    }
}
