/*
 * Runs the EPUB reading screen: it hosts the reader engine view, its toolbar and overlays, and
 * passes user actions to an AnnotationViewModel. onCreateView inflates the binding once per view
 * lifetime, gives the engine view to the view model and sets the page-turn touch direction from a
 * stored preference. onViewCreated then routes toolbar clicks into onClick, may show a first-run
 * guide, subscribes to the view model's LiveData and to pending shares, and starts screen-capture
 * protection. onClick acts only after the page count is calculated, and it finds which control was
 * tapped by comparing the view with the binding's views. onDestroyView drops the binding and the
 * share subscription, and onDestroy releases the capture protection.
 */
package com.evdator.ebook.ui.viewer.epub;

import action.ActionObserver;
import manager.AdManager;
import taldatro.HomeObserver;
import taldatro.LiveDataObserver;
import taldatro.ReportListObserver;
import app.challenge.ChallengeEndDialog;
import app.challenge.ChallengeSettingFragment;
import app.click.BoundObserver;
import app.click.ClickObserver;
import click.FragmentClickHandler;
import app.click.ObserverDispatcher;
import app.click.ViewerTouchListener;
import app.data.Prefs;
import databinding.EpubMainFragmentBinding;
import databinding.EpubToolbarBinding;
import app.dialog.AppUtils;
import app.dispatch.DispatchCallback;
import app.epub.task.AnnotationViewModel;
import epub.PageTurnListener;
import epub.SaveHistoryBlock;
import events.EventObserver;
import app.ebook.handlers.StateObserver;
import app.epub.BDBePubViewDataSource;
import app.listeners.BaseViewerViewModel;
import app.listeners.SingleLiveEvent;
import app.listeners.TouchAreaHandler;
import page.PageObserver;
import reader.BaseViewModelFragment;
import app.ui.reader.GuideDialogFragment;
import app.tts2.TtsControlFragment;
import app.util.ViewUtils;
import io.reactivex.rxkotlin.DisposableKt;
import viewer.EpubViewerObserver;
import viewer.listeners.EpubObserver;
import viewer.listeners.ShareDialogFragment;
import viewer.listeners.TouchBlocker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;
import com.lanbevia.uncapture.UnCapture;
import com.evdator.ebook.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Most toolbar controls share onClick as their listener, so every new control needs both a
 * setOnClickListener call in onViewCreated and a matching branch in onClick.
 */
public final class EpubMainFragment extends BaseViewModelFragment<AnnotationViewModel> implements View.OnClickListener {

    /** The open dialog of a link's targets (its move button, tv_anchor_move, closes it); null when none is shown. */
    public android.app.Dialog anchorDialog;

    /**
     * Created in each onViewCreated, and any earlier instance is released before the new one
     * starts, so only one protector is active; onDestroy releases it and sets it to null.
     */
    public UnCapture screenProtector;

    /**
     * Holds the pendingShares subscription so that onDestroyView can take it out of the view
     * model's longer-lived composite; otherwise each new view would add another live subscriber.
     */
    private Disposable shareDisposable;

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use below checks
     * for null first.
     */
    public EpubMainFragmentBinding binding;
    public Dialog dialog;
    /**
     * Rebuilt in every onViewCreated with the "kr" language argument, and added to tts_container
     * only when the TTS button passes all of its checks.
     */
    public TtsControlFragment ttsFragment;
    /**
     * Insertion-ordered map keyed by int; it is emptied by clearViewCache and again in onDestroy.
     */
    public Map<Integer, View> viewCache;

    public static final int DEFAULT_INDEX = 0;

    public EpubMainFragment() {
        // Passes the Kotlin class of AnnotationViewModel to the base class, which matches the type
        // that getViewModel() returns throughout this class.
        super(Reflection.getOrCreateKotlinClass(AnnotationViewModel.class));
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A non-null binding means the view still exists, so its root is reused instead of
        // inflating again; after onDestroyView sets binding to null, the next call inflates a new
        // layout.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.epub_main_fragment, container, false);
            // Sets the layout variables so that binding expressions in epub_main_fragment can
            // reach the view model and this fragment.
            binding.setViewModel(this.getViewModel());
            binding.setFragment(this);

            AnnotationViewModel viewModel = this.getViewModel();
            // The view model keeps the engine view; onClick (TOC), onConfigurationChanged and
            // openLastBook read it from there and each checks it for null.
            viewModel.epubView = binding != null ? binding.epubView : null;

            BDBePubViewDataSource bdbListener = AdManager.bdbListener;
            // Reads the stored touch-area code, with 0 as the default, and then looks for the
            // TouchDirection constant that carries that code.
            int direction = bdbListener.getPrefInt("key_touch_area", 0);
            TouchAreaHandler.TouchDirection touchDirection = null;
            // Linear search over the enum constants: the first constant whose code equals the
            // stored int is chosen. A stored value that no constant carries leaves the result
            // null, and the next step then falls back to LTOR.
            for (TouchAreaHandler.TouchDirection candidate : TouchAreaHandler.TouchDirection.values()) {
                if (candidate.code == direction) {
                    touchDirection = candidate;
                    break;
                }
            }
            if (touchDirection == null) {
                touchDirection = TouchAreaHandler.TouchDirection.LTOR;
            }

            TouchAreaHandler touchAreaHandler = viewModel.touchArea;
            touchAreaHandler.setDirection(touchDirection);
            // The two vertical directions (TTOB and BTOT) turn touch-portrait off on the engine,
            // and every other direction turns it on; in both cases the engine also receives the
            // raw code below.
            if (touchDirection == TouchAreaHandler.TouchDirection.TTOB || touchDirection == TouchAreaHandler.TouchDirection.BTOT) {
                BDBePubView viewer = viewModel.epubView;
                if (viewer != null) viewer.setTouchPortrait(false);
            } else {
                BDBePubView viewer2 = viewModel.epubView;
                if (viewer2 != null) viewer2.setTouchPortrait(true);
            }

            BDBePubView viewer3 = viewModel.epubView;
            if (viewer3 != null) viewer3.setTouchType(touchDirection.code);
            // The page-turn listener is attached last, after the direction has been set on both
            // the handler and the engine.
            viewModel.touchArea.listener = new PageTurnListener(viewModel);
        }
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before the base class runs so that code reached during teardown
        // finds no view.
        binding = null;
        if (shareDisposable != null) {
            // CompositeDisposable.remove also disposes the removed item, which ends the share
            // subscription together with the view.
            getViewModel().disposables.remove(shareDisposable);
            shareDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releasing the protector here, as well as before any replacement in onViewCreated, means
        // no protector outlives the fragment.
        super.onDestroy();
        UnCapture unCapture = this.screenProtector;
        if (unCapture != null) {
            unCapture.releaseScreenProtect();
        }
        this.screenProtector = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new TTS control fragment is built for each view; the language argument is fixed to
        // "kr", which matches the Locale.KOREA check in onClick.
        TtsControlFragment fragment = new TtsControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_language", "kr");
        fragment.setArguments(bundle);
        this.ttsFragment = fragment;

        EpubMainFragmentBinding binding = this.binding;
        if (binding != null) {
            FrameLayout frameLayout = binding.overlayLayout;
            if (frameLayout != null) {
                // bringToFront moves the overlay to the end of its parent's child order, so it is
                // drawn above the reader view that shares the same FrameLayout.
                frameLayout.bringToFront();
            }
        }

        EpubMainFragmentBinding binding2 = this.binding;
        if (binding2 != null && binding2.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding2.toolbar;
            if (epubToolbarBinding.topBar != null) {
                // The top and bottom bars get their own touch listeners rather than this fragment,
                // so touches on the bars are handled apart from the page underneath.
                epubToolbarBinding.topBar.setOnTouchListener(TouchBlocker.INSTANCE);
            }
        }

        EpubMainFragmentBinding binding3 = this.binding;
        if (binding3 != null && binding3.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding3.toolbar;
            if (epubToolbarBinding.bottomBar != null) {
                epubToolbarBinding.bottomBar.setOnTouchListener(ViewerTouchListener.EPUB);
            }
        }

        EpubMainFragmentBinding binding4 = this.binding;
        if (binding4 != null && binding4.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding4.toolbar;
            if (epubToolbarBinding.backButton != null) {
                // The back button uses a separate handler and not this fragment, so onClick has no
                // branch for it.
                epubToolbarBinding.backButton.setOnClickListener(new FragmentClickHandler(this, 20));
            }
        }

        EpubMainFragmentBinding binding5 = this.binding;
        if (binding5 != null && binding5.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding5.toolbar;
            if (epubToolbarBinding.annotationButton != null) {
                // From here to the challenge card, each control uses this fragment as its
                // listener, and onClick tells them apart by identity against the same binding
                // fields.
                epubToolbarBinding.annotationButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding6 = this.binding;
        if (binding6 != null && binding6.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding6.toolbar;
            if (epubToolbarBinding.styleButton != null) {
                epubToolbarBinding.styleButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding7 = this.binding;
        if (binding7 != null && binding7.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding7.toolbar;
            if (epubToolbarBinding.settingButton != null) {
                epubToolbarBinding.settingButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding8 = this.binding;
        if (binding8 != null && binding8.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding8.toolbar;
            if (epubToolbarBinding.lockButton != null) {
                epubToolbarBinding.lockButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding9 = this.binding;
        if (binding9 != null && binding9.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding9.toolbar;
            if (epubToolbarBinding.searchButton != null) {
                epubToolbarBinding.searchButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding10 = this.binding;
        if (binding10 != null && binding10.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding10.toolbar;
            if (epubToolbarBinding.historyBackButton != null) {
                epubToolbarBinding.historyBackButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding11 = this.binding;
        if (binding11 != null && binding11.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding11.toolbar;
            if (epubToolbarBinding.tocButton != null) {
                epubToolbarBinding.tocButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding12 = this.binding;
        if (binding12 != null && binding12.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding12.toolbar;
            if (epubToolbarBinding.ttsButton != null) {
                epubToolbarBinding.ttsButton.setOnClickListener(this);
            }
        }

        EpubMainFragmentBinding binding13 = this.binding;
        if (binding13 != null && binding13.lockView != null) {
            binding13.lockView.setOnClickListener(this);
        }

        EpubMainFragmentBinding binding14 = this.binding;
        if (binding14 != null && binding14.toolbar != null) {
            EpubToolbarBinding epubToolbarBinding = binding14.toolbar;
            if (epubToolbarBinding.challengeCard != null) {
                epubToolbarBinding.challengeCard.setOnClickListener(this);
            }
        }

        // The guide is only shown on the standard build, not on e-ink
        if (!Objects.equals("standard", "eink")) {
            Context context = this.requireContext();

            Resources res = context.getResources();
            DisplayMetrics displayMetrics = res.getDisplayMetrics();

            // Width and height are whole pixel counts, and the cast to float keeps the division by
            // densityDpi from truncating: a 1080 × 2340 px screen at 440 dpi gives 1080 / 440 ≈
            // 2.45 in.
            int i = displayMetrics.widthPixels;
            int i2 = displayMetrics.heightPixels;

            Resources res2 = context.getResources();
            DisplayMetrics displayMetrics2 = res2.getDisplayMetrics();
            // Shorter screen side in inches
            if ((float) Math.min(i, i2) / displayMetrics2.densityDpi > 2.0F || !getViewModel().isLandscape()) {
                // The flag defaults to true and is set to false before the dialog is shown, so
                // each preference store shows the guide at most once, even if the dialog is
                // dismissed straight away.
                Prefs prefs = Prefs.INSTANCE;
                if (prefs.getBoolean("KEY_GUIDE_EPUB", true)) {
                    prefs.putBoolean("KEY_GUIDE_EPUB", false);
                    GuideDialogFragment fragment2 = new GuideDialogFragment(1);
                    fragment2.show(getChildFragmentManager(), fragment2.getTag());
                }
            }
        }

        // The toolbar's bars show and hide with the view model's menuVisible (EpubMainFragmentBinding):
        // the page opens with them shown, as the PDF viewer's does, and a centre tap hides them.
        if (binding != null) binding.setLifecycleOwner(getViewLifecycleOwner());
        getViewModel().toggleMenu(true);
        // Every observer is tied to the view lifecycle owner. When the view is destroyed they are
        // removed, so when onViewCreated runs again for a new view the observers are not
        // duplicated.
        getViewModel().pageInfo.observe(getViewLifecycleOwner(), new EpubViewerObserver(this, 0));
        getViewModel().engineReady.observe(getViewLifecycleOwner(), new EpubObserver(this, 0));
        getViewModel().pageMove.observe(getViewLifecycleOwner(), new HomeObserver(this, 6));
        getViewModel().closeSubMenu.observe(getViewLifecycleOwner(), new ReportListObserver(this, 7));
        getViewModel().closeMenu.observe(getViewLifecycleOwner(), new ClickObserver(this, 3));
        getViewModel().loadingProgress.observe(getViewLifecycleOwner(), new BoundObserver(this, 5));
        getViewModel().bookmarkState.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 4));
        getViewModel().selectionState.observe(getViewLifecycleOwner(), new StateObserver(this, 5));
        getViewModel().styleChanged.observe(getViewLifecycleOwner(), new PageObserver(this, 8));
        getViewModel().errorMessage.observe(getViewLifecycleOwner(), new EventObserver(this, 5));
        getViewModel().historyChanged.observe(getViewLifecycleOwner(), new EpubViewerObserver(this, 1));
        getViewModel().getMenuEvent().observe(getViewLifecycleOwner(), new viewer.listeners.AnnotationMenuObserver(this));

        SingleLiveEvent finishEvent = getViewModel().finishEvent;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        finishEvent.observe(lifecycleOwner, new ActionObserver(this, 4));

        getViewModel().lockState.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 6));
        // The keep-screen-on setting holds the window's screen on (or lets it go) while reading.
        getViewModel().keepScreenOn.observe(getViewLifecycleOwner(), new app.home.fragment.ViewerObserver(this, 8));
        // While a reading challenge runs, its menu (goal, what is read, end) stands over the book.
        getViewModel().challengeState.observe(getViewLifecycleOwner(), this::showChallengeMenu);

        // This subscription goes into the view model's disposables but still ends with the
        // view lifecycle. Items are delivered on the main thread.
        shareDisposable = DisposableKt.addTo(
                ShareDialogFragment.pendingShares
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DispatchCallback(this, 18)),
                getViewModel().disposables);

        // Protection covers the engine view and secureView; when the binding is null, both
        // arguments are passed as null.
        UnCapture screenProtect = new UnCapture();
        FragmentActivity activity = requireActivity();
        EpubMainFragmentBinding binding15 = this.binding;
        screenProtect.init(activity,
                binding15 != null ? binding15.epubView : null,
                binding15 != null ? binding15.secureView : null);
        // A protector left from an earlier view of this same fragment is released before the new
        // one starts.
        if (this.screenProtector != null) {
            this.screenProtector.releaseScreenProtect();
        }
        screenProtect.startScreenProtect();
        this.screenProtector = screenProtect;
    }

    /** Adds the challenge menu (app.challenge.ViewModelFragment) while a challenge runs; removes it once none runs. */
    public void showChallengeMenu(challengemode.ChallengeState state) {
        // A null state does not match Finished, so it counts as running. The menu is added only
        // when the container is empty and removed only when it is filled, which makes a repeated
        // state a no-op.
        androidx.fragment.app.FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.Fragment menu = manager.findFragmentById(R.id.challenge_container);
        boolean running = !(state instanceof challengemode.ChallengeState.Finished);
        if (running && menu == null) {
            manager.beginTransaction().add(R.id.challenge_container, new app.challenge.ViewModelFragment<>(AnnotationViewModel.class, null)).commit();
        } else if (!running && menu != null) {
            manager.beginTransaction().remove(menu).commit();
        }
    }

    @Override
    public void onClick(View view) {

        // Every button needs the page count first; when pageCalculated is false or null, none of
        // the branches run and only the "calculating" toast is shown.
        if (Objects.equals(getViewModel().pageCalculated.getValue(), Boolean.TRUE)) {
            EpubMainFragmentBinding fragmentBinding = this.binding;
            EpubToolbarBinding searchBinding = fragmentBinding != null ? fragmentBinding.toolbar : null;
            CardView viewHint = searchBinding != null ? searchBinding.challengeCard : null;

            if (Objects.equals(view, viewHint)) {
                // Without a known page count the challenge card does nothing. Below 5 pages it
                // shows an explanatory dialog instead of the settings: a maxPage of 4 gives the
                // info dialog, while 5 opens the settings with KEY_MAX_PAGE = 5.
                Integer pageMaxOfViewer = getViewModel().getMaxPage();
                if (pageMaxOfViewer == null) {
                    return;
                }

                int newPageMax = pageMaxOfViewer;
                if (newPageMax < 5) {
                    ChallengeEndDialog dialog = new ChallengeEndDialog(null);
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_TEXT_RES", R.string.challenge_mode_page_info);
                    dialog.setArguments(bundle);
                    dialog.show(requireActivity().getSupportFragmentManager(), dialog.getTag());
                    return;
                }

                AnnotationViewModel viewModel = getViewModel();
                // Both menus are told to close before the settings dialog opens; postValue
                // delivers these values later on the main thread.
                viewModel.closeMenu.postValue(true);
                viewModel.closeSubMenu.postValue(true);

                ChallengeSettingFragment<AnnotationViewModel> dialog2 = new ChallengeSettingFragment<>(AnnotationViewModel.class, null);
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_MAX_PAGE", newPageMax);
                dialog2.setArguments(bundle);
                dialog2.show(requireActivity().getSupportFragmentManager(), dialog2.getTag());
                return;
            }

            EpubMainFragmentBinding fragmentBinding2 = this.binding;
            EpubToolbarBinding searchBinding2 = fragmentBinding2 != null ? fragmentBinding2.toolbar : null;
            ImageButton btnMarker = searchBinding2 != null ? searchBinding2.annotationButton : null;

            if (Objects.equals(view, btnMarker)) {
                NavHostFragment.findNavController(this).navigate(R.id.epubAnnotationtFragment, null);
                return;
            }

            EpubMainFragmentBinding fragmentBinding3 = this.binding;
            EpubToolbarBinding searchBinding3 = fragmentBinding3 != null ? fragmentBinding3.toolbar : null;
            ImageButton btnStyle = searchBinding3 != null ? searchBinding3.styleButton : null;

            if (Objects.equals(view, btnStyle)) {
                NavHostFragment.findNavController(this).navigate(R.id.action_epubMainFragment_to_nav_graph_epub_style, new Bundle());
                return;
            }

            EpubMainFragmentBinding fragmentBinding4 = this.binding;
            EpubToolbarBinding searchBinding4 = fragmentBinding4 != null ? fragmentBinding4.toolbar : null;
            ImageButton btnSetting = searchBinding4 != null ? searchBinding4.settingButton : null;

            if (Objects.equals(view, btnSetting)) {
                NavHostFragment.findNavController(this).navigate(R.id.epubSettingFragment, null);
                return;
            }

            EpubMainFragmentBinding fragmentBinding5 = this.binding;
            EpubToolbarBinding searchBinding5 = fragmentBinding5 != null ? fragmentBinding5.toolbar : null;
            ImageButton btnLock = searchBinding5 != null ? searchBinding5.lockButton : null;

            // The lock button and the lock view both lead to the same toggleMenu call.
            if (Objects.equals(view, btnLock)) {
                BaseViewerViewModel.toggleMenu(this.getViewModel(), false, 1, null);
                return;
            }

            EpubMainFragmentBinding fragmentBinding6 = this.binding;
            ImageView viewLock = fragmentBinding6 != null ? fragmentBinding6.lockView : null;

            if (Objects.equals(view, viewLock)) {
                BaseViewerViewModel.toggleMenu(this.getViewModel(), false, 1, null);
                return;
            }
            EpubMainFragmentBinding fragmentBinding7 = this.binding;
            EpubToolbarBinding searchBinding6 = fragmentBinding7 != null ? fragmentBinding7.toolbar : null;
            ImageButton btnSearch = searchBinding6 != null ? searchBinding6.searchButton : null;

            if (Objects.equals(view, btnSearch)) {
                // Search opens with type 0 and empty text, so the search screen starts with no
                // query.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("searchType", 0);
                bundle2.putString("searchText", "");
                NavHostFragment.findNavController(this).navigate(R.id.action_epubMainFragment_to_searchMetaFragment, bundle2);
                return;
            }

            EpubMainFragmentBinding fragmentBinding8 = this.binding;
            EpubToolbarBinding searchBinding7 = fragmentBinding8 != null ? fragmentBinding8.toolbar : null;
            ImageButton btnTime = searchBinding7 != null ? searchBinding7.historyBackButton : null;

            if (Objects.equals(view, btnTime)) {
                AnnotationViewModel viewModel2 = this.getViewModel();
                // Back-in-history pops the newest entry and hands it to SaveHistoryBlock on the
                // main dispatcher in the view model's scope. For example, with items [A, B], B is
                // removed and passed to the coroutine, which leaves [A]. Because the item is
                // removed before the coroutine runs, quick repeated taps each take a different
                // entry. A null or empty list does nothing.
                Collection<BDBePubHistoryItem> history = viewModel2.historyItems;

                if (history != null && !history.isEmpty()) {
                    BDBePubHistoryItem lastItem = CollectionsKt.last(viewModel2.historyItems);
                    CollectionsKt.removeLast(viewModel2.historyItems);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getMain(),
                            CoroutineStart.DEFAULT, new SaveHistoryBlock(viewModel2, lastItem, null));
                    return;
                }
                return;
            }

            EpubMainFragmentBinding fragmentBinding9 = this.binding;
            EpubToolbarBinding searchBinding8 = fragmentBinding9 != null ? fragmentBinding9.toolbar : null;
            ImageButton btnToc = searchBinding8 != null ? searchBinding8.tocButton : null;

            if (Objects.equals(view, btnToc)) {
                // The table of contents is copied from the engine into tocState before navigating
                // so the TOC screen can read it. If the engine view is missing, the screen still
                // opens with whatever tocState already holds.
                if (getViewModel().epubView != null) {
                    BDBePubView epub = getViewModel().epubView;
                    getViewModel().tocState.setToc(epub.GetToc());
                }
                NavHostFragment.findNavController(this).navigate(R.id.epubTocFragment, null);
                return;
            }
            EpubMainFragmentBinding fragmentBinding10 = this.binding;
            EpubToolbarBinding searchBinding9 = fragmentBinding10 != null ? fragmentBinding10.toolbar : null;
            ImageButton btnTTs = searchBinding9 != null ? searchBinding9.ttsButton : null;

            if (Objects.equals(view, btnTTs)) {
                Context context;
                String str;
                // The checks run in order: book support, then device support, then a TTS object
                // whose Korean data is usable. Each of the first two failures shows its own short
                // toast.
                if (!Objects.equals(getViewModel().ttsSupportedBook.getValue(), Boolean.TRUE)) {
                    context = this.requireContext();
                    str = "TTS를 지원하지 않는 책입니다.";
                } else if (!Objects.equals(getViewModel().ttsSupportedDevice.getValue(), Boolean.TRUE)) {
                    context = this.requireContext();
                    str = "TTS를 지원하지 않는 기기입니다.";
                } else {
                    if (getViewModel().tts != null) {
                        TextToSpeech ttsObject = getViewModel().tts;
                        // isLanguageAvailable returns 0 or more when the language is available
                        // (country and variant matches give higher values) and a negative value
                        // when data is missing or the language is unsupported; any negative result
                        // falls through to the install offer.
                        if (ttsObject.isLanguageAvailable(Locale.KOREA) >= 0) {
                            AnnotationViewModel viewModel3 = getViewModel();
                            viewModel3.closeMenu.postValue(true);
                            viewModel3.closeSubMenu.postValue(true);

                            AnnotationViewModel viewModel4 = this.getViewModel();
                            viewModel4.closeMenu.postValue(true);
                            viewModel4.closeSubMenu.postValue(true);

                            TtsControlFragment ttsFragment = this.ttsFragment;
                            if (ttsFragment != null) {
                                // ttsMode and ttsVisible are set only when the control fragment
                                // exists; the fragment is then added to the activity's
                                // tts_container rather than to this fragment's child manager.
                                this.getViewModel().ttsMode.postValue(true);
                                this.getViewModel().ttsVisible.postValue(true);
                                ViewUtils.addFragment(this.getActivity(), R.id.tts_container, ttsFragment);
                            }
                            // A result other than 0 (PERMISSION_GRANTED) means READ_PHONE_STATE is
                            // not held, so it is requested with request code 1; TTS starts either
                            // way.
                            if (ContextCompat.checkSelfPermission(this.requireActivity(), "android.permission.READ_PHONE_STATE") != 0) {
                                ActivityCompat.requestPermissions(this.requireActivity(), new String[]{"android.permission.READ_PHONE_STATE"}, 1);
                            }
                            return;
                        }
                    }
                    // Opens the TTS engine's voice data installer
                    Function0<Unit> action = () -> {
                        // The install intent goes to the default engine's package when one is
                        // known; otherwise any activity that handles INSTALL_TTS_DATA may answer.
                        Intent intent = new Intent();
                        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                        TextToSpeech speech = getViewModel().tts;
                        if (speech != null) {
                            String defaultEngine = speech.getDefaultEngine();
                            if (defaultEngine != null) {
                                intent.setPackage(defaultEngine);
                            }
                        }
                        requireContext().startActivity(intent);
                        return Unit.INSTANCE;
                    };
                    // Reached when there is no TTS object or when Korean data is unavailable; if
                    // the fragment has no activity, the confirm dialog is not shown at all.
                    Context context3 = this.getActivity();
                    if (context3 != null) {
                        String string = context3.getString(R.string.tts_download_language);
                        AppUtils.showConfirmDialog(context3, string, true, action);
                    }
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, str, 0).show();
                return;
            }
            // A view that matches no branch is ignored without any message.
            return;
        }

        Toast.makeText(this.getContext(), R.string.page_calculating, 0).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BDBePubView bDBePubView = getViewModel().epubView;
        if (bDBePubView != null) {
            // After a configuration change such as rotation, the engine reapplies the view model's
            // current dual-page setting.
            bDBePubView.setDualPageMode(getViewModel().isDualPageMode());
        }
    }

    /**
     * Opens the book's last reading record (from the server): when the record is of the book open
     * here, the reading view moves to its position.
     */
    public final void openLastBook(String bookId, String filePath, String drmKey, String position) {
        AnnotationViewModel viewModel = getViewModel();
        // The move happens only when bookId matches the open book's bookCode and a non-empty
        // position is given. A null bookId, a different book, or a null bookCode returns before
        // the engine view is touched.
        if (bookId == null || !bookId.equals(viewModel.bookInfo.bookCode)) {
            return;
        }
        BDBePubView view = viewModel.epubView;
        if (view != null && position != null && !position.isEmpty()) {
            view.moveToLocator(position);
        }
    }
}
