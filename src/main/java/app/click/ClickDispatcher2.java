/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance pairs
 * an owner object with an integer action code. onClick switches on that code, casts the owner to
 * the one type that code expects, and runs the matching behavior. The behaviors cover navigation,
 * starting and finishing activities, scrolling, audio playback control, image sharing, a search
 * reset, a report request and a Realm-backed state update. The owner passed to the constructor
 * must have the type the chosen code casts to, or the click ends in a ClassCastException. Code 0
 * has no body of its own and finishes a CSActivity owner after leaving the switch.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Declaration;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.CSActivity;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.home.event.EventWebViewActivity;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.purchase.bookreport.BooReportSelectQuoteActivity;
import com.evdator.ebook.ui.purchase.report.ReportTotalReadBookListActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.setting.OpenLicenseActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.Iterator;

import app.binding.CollectImageSliderBinding;
import app.binding.ComicAnnotationBinding;
import app.binding.FragmentChallengeFinishBinding;
import app.binding.PurchaseSearchBinding;
import app.binding.SettingBinding;
import app.binding.OpenLicenseBinding;
import app.challenge.ChallengeEndDialog;
import app.challenge.ChallengeFinishFragment;
import app.db.tx.DownloadStateTransaction;
import app.db.tx.ReadBookModel;
import app.dialog.CloseableDialog;
import app.dispatch.CallbackDispatcher2;
import app.download.DownloadBookFragment;
import app.ebook.handlers.AudioSettingViewModel;
import app.ebook.handlers.LambdaCallbackDispatcher;
import app.home.ProgressRemover;
import app.home.UpdateBookInfoActivity2;
import app.home.recommend.RecommendFragment;
import navigation.NavigationUtil;
import app.realm.listeners.AnalyticsHub;
import app.registry.ServiceRegistry;
import app.search.SearchHistoryData;
import app.settings.ThemedAlertLambda;
import app.state.PlayerAction;
import app.sync.ReadBookManager;
import app.util.ShareImageProvider;
import io.realm.Realm;
import ui.purchase.reading.MainReadBookFragment;
import ui.purchase.reading.ReadBookListFragment;
import ui.purchase.report.ReadReportFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class ClickDispatcher2
implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; it is fixed at construction, so one instance always
     * performs the same behavior.
     */
    public final int action;
    /**
     * The screen, dialog or binding the behavior acts on; it is stored untyped and cast inside
     * each case, so its runtime type must match the action code.
     */
    public final Object owner;

    public ClickDispatcher2(Object object, int n10) {
        this.action = n10;
        this.owner = object;
    }

    /**
     * Every case returns directly except code 0, which falls out of the switch to the finish call
     * at the end. Bindings and view models read through Kotlin lateinit fields throw
     * UninitializedPropertyAccessException when still unset, rather than letting the click pass
     * silently.
     */
    @Override
    public final void onClick(View view) {
        int n10 = this.action;
        // Case 10 may replace this with the extra text; otherwise cases 9 and 10 use it as empty
        // text.
        String string2 = "";
        switch (n10) {
            // Any code without its own case, such as 18 or a negative value, closes a
            // CloseableDialog owner with dismiss().
            default: {
                CloseableDialog closeableDialog = (CloseableDialog)this.owner;
                closeableDialog.dismiss();
                return;
            }
            // Navigates from the PDF main fragment to its settings fragment through the fragment's
            // NavController, with no arguments.
            case 25: {
                PDFMainFragment pDFMainFragment = (PDFMainFragment)this.owner;
                NavHostFragment.findNavController(pDFMainFragment).navigate(R.id.action_pdf_main_fragment_to_pdf_setting_fragment, null);
                return;
            }
            // Switches the annotation screen to its first tab, index 0.
            case 24: {
                PDFAnnotationFragment pDFAnnotationFragment = (PDFAnnotationFragment)this.owner;
                pDFAnnotationFragment.selectTab(0);
                return;
            }
            // Raises the audio playback speed by one step.
            case 23: {
                NewAudioSettingFragment newAudioSettingFragment = (NewAudioSettingFragment)this.owner;
                AudioSettingViewModel newAudioSettingViewModel = newAudioSettingFragment.getViewModel();
                Number number = (Float)newAudioSettingViewModel.playbackSpeed.getValue();
                // With no current speed value there is nothing to step from, so the click does
                // nothing.
                if (number == null) return;
                float f10 = number.floatValue();
                float f11 = 10.0f;
                // one step up by 0.2, capped at 3.0
                f10 = (float)Math.rint(f10 * f11 + 2.0f) / f11;
                // Worked example: 1.0 gives rint(10 + 2) / 10 = 1.2, and 2.9 gives rint(29 + 2) /
                // 10 = 3.1, which the cap lowers to 3.0; multiplying by 10 before rint also snaps
                // the result to one decimal place.
                float f12 = f10 >= 3.0f ? 3.0f : f10;
                // The new value goes to the input LiveData, not to playbackSpeed itself; postValue
                // hands it over for delivery on the main thread.
                newAudioSettingViewModel.playbackSpeedInput.postValue(Float.valueOf(f12));
                return;
            }
            case 22: {
                NewAudioMainFragment newAudioMainFragment = (NewAudioMainFragment)this.owner;
                // Sends the Stall action to the main audio screen's player action dispatcher.
                newAudioMainFragment.getViewModel().actions.dispatch(PlayerAction.Stall.INSTANCE);
                return;
            }
            case 21: {
                NewAudioDrivingFragment newAudioDrivingFragment = (NewAudioDrivingFragment)this.owner;
                newAudioDrivingFragment.getViewModel().togglePlayback();
                return;
            }
            // Moves the image slider back one page, for example from item 3 to item 2; on the
            // first page, index 0, it shows a fixed message instead of moving.
            case 20: {
                CollectImageSliderFragment collectImageSliderFragment = (CollectImageSliderFragment)this.owner;
                CollectImageSliderBinding sliderBinding = collectImageSliderFragment.binding;
                if (sliderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int n17 = sliderBinding.viewPager.getCurrentItem();
                if (n17 > 0) {
                    CollectImageSliderBinding sliderBinding2 = collectImageSliderFragment.binding;
                    if (sliderBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    sliderBinding2.viewPager.setCurrentItem(n17 - 1);
                    return;
                }
                NavigationUtil.showMessageText(collectImageSliderFragment, "\uccab \ud398\uc774\uc9c0 \uc785\ub2c8\ub2e4.");
                return;
            }
            case 19: {
                EpubSearchMetaFragment epubSearchMetaFragment = (EpubSearchMetaFragment)this.owner;
                epubSearchMetaFragment.startSearch();
                return;
            }
            // Scrolls the annotation list down by a third of its visible height, for example 300
            // pixels for a 900-pixel list.
            case 17: {
                ComicAnnotationBinding comicAnnotationBinding = (ComicAnnotationBinding)this.owner;
                RecyclerView recyclerView = comicAnnotationBinding.recyclerView;
                recyclerView.scrollBy(0, recyclerView.getHeight() / 3);
                return;
            }
            case 16: {
                ChallengeEndDialog challengeEndDialog = (ChallengeEndDialog)this.owner;
                challengeEndDialog.dismiss();
                return;
            }
            // Shares the challenge result as an image: ShareImageProvider prepares the image from
            // the share container first, and only then builds the intent that the chooser is
            // started with.
            case 15: {
                ChallengeFinishFragment challengeFinishFragment = (ChallengeFinishFragment)this.owner;
                if (Intrinsics.areEqual("standard", "eink")) {
                    NavigationUtil.showMessage(challengeFinishFragment, R.string.challenge_not_use_eink_share);
                    return;
                }
                ShareImageProvider shareImageProvider = ShareImageProvider.INSTANCE;
                Context context = challengeFinishFragment.requireContext();
                FragmentChallengeFinishBinding finishBinding = challengeFinishFragment.binding;
                if (finishBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout shareContainer = finishBinding.cvShareContainer;
                shareImageProvider.prepareShareImage(context, shareContainer);
                challengeFinishFragment.startActivity(Intent.createChooser(shareImageProvider.createShareIntent(challengeFinishFragment.requireContext(), null), "\uacf5\uc720\ud558\uae30"));
                return;
            }
            case 14: {
                // Chooses by the login label's current text: when it equals one fixed string,
                // LoginActivity is opened; any other text runs ThemedAlertLambda on the activity
                // instead.
                SettingActivity settingActivity = (SettingActivity)this.owner;
                SettingBinding settingBinding = settingActivity.binding;
                if (settingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (Intrinsics.areEqual(settingBinding.tvLogin.getText(), "\ub85c\uadf8\uc778")) {
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    settingActivity.startActivity(new Intent(settingActivity, LoginActivity.class).setFlags(603979776));
                    return;
                }
                settingActivity.runAction(new ThemedAlertLambda(settingActivity));
                return;
            }
            // Scrolls the license content up by a third of its height. Display type 3 uses the
            // ScrollView and every other type uses the WebView; the negative dy moves toward the
            // top, so a 900-pixel view moves up 300 pixels.
            case 13: {
                OpenLicenseActivity openLicenseActivity = (OpenLicenseActivity)this.owner;
                int displayMode = openLicenseActivity.type;
                OpenLicenseBinding licenseBinding = openLicenseActivity.binding;
                if (displayMode == 3) {
                    if (licenseBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ScrollView scrollView = licenseBinding.scrollView;
                    scrollView.scrollBy(0, -scrollView.getHeight() / 3);
                    return;
                }
                if (licenseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WebView webView = licenseBinding.webView;
                webView.scrollBy(0, -webView.getHeight() / 3);
                return;
            }
            case 12: {
                Activity noticeListActivity = (NoticeListActivity)this.owner;
                noticeListActivity.finish();
                return;
            }
            // Leaves edit mode on the report detail screen and resets checkedPrivateIndex to -1.
            case 11: {
                LoungeBookReportDetailActivity reportDetailActivity = (LoungeBookReportDetailActivity)this.owner;
                reportDetailActivity.setEditMode(false);
                reportDetailActivity.checkedPrivateIndex = -1;
                return;
            }
            // Submits a declaration for a discussion: the title is the selected reason, and the
            // content is the extra text only when the reason equals one fixed string, otherwise
            // the empty string.
            case 10: {
                LoungeBookDiscussionDeclarationActivity declarationActivity = (LoungeBookDiscussionDeclarationActivity)this.owner;
                Declaration declaration = new Declaration();
                declaration.setTitle(declarationActivity.selectedReason);
                if (Intrinsics.areEqual(declarationActivity.selectedReason, "\uae30\ud0c0")) {
                    string2 = declarationActivity.extraText;
                }
                declaration.setContent(string2);
                API api = declarationActivity.api;
                String userId = ReadBookManager.INSTANCE.getUserId();
                String targetCode = declarationActivity.bookCode;
                // Throws NullPointerException if the book code or the discussion code is unset,
                // before any request is made.
                Intrinsics.checkNotNull(targetCode);
                String targetId = declarationActivity.discussionCode;
                Intrinsics.checkNotNull(targetId);
                // Results are observed on the main thread: success goes to
                // LambdaCallbackDispatcher with code 15, and errors go to CallbackDispatcher2 with
                // code 17.
                Disposable disposable = api.GetDeclarationList(userId, "A", targetCode, targetId, declaration, 1, 100, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaCallbackDispatcher(declarationActivity, 15), new CallbackDispatcher2(declarationActivity, 17));
                CompositeDisposable disposeBag = declarationActivity.disposeBag;
                if (disposeBag == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
                    throw null;
                }
                // Adding the subscription to the activity's disposeBag ties its lifetime to that
                // bag, so clearing or disposing the bag cancels a request still in flight.
                DisposableKt.addTo(disposable, disposeBag);
                return;
            }
            // Clears the search field and the view model's search text, then calls refresh with
            // the empty query in place.
            case 9: {
                PurchaseSearchActivity purchaseSearchActivity = (PurchaseSearchActivity)this.owner;
                PurchaseSearchBinding searchBinding = purchaseSearchActivity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText searchInput = searchBinding.getSearchEdit();
                Editable editable = Editable.Factory.getInstance().newEditable(string2);
                searchInput.setText(editable);
                SearchHistoryData viewModel = purchaseSearchActivity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The text is set before refresh so that the refresh reads the cleared query.
                viewModel.searchText = string2;
                viewModel.refresh();
                return;
            }
            case 8: {
                Activity reportListActivity = (ReportTotalReadBookListActivity)this.owner;
                reportListActivity.finish();
                return;
            }
            case 7: {
                // The flag is cleared first so that refreshView reads the new value when it
                // redraws.
                ReadReportFragment readReportFragment = (ReadReportFragment)this.owner;
                readReportFragment.isEditMode = false;
                readReportFragment.refreshView();
                return;
            }
            // Jumps the read-book list back to its first item without animating the scroll.
            case 6: {
                MainReadBookFragment readBookFragment = (ReadBookListFragment)this.owner;
                readBookFragment.getBinding().recyclerView.scrollToPosition(0);
                return;
            }
            // Closes the book menu and opens UpdateBookInfoActivity for this book, passing its
            // code as bookcode and isHome as false; visibility 8 is View.GONE, so the menu also
            // stops taking layout space.
            case 5: {
                DownloadBookFragment downloadBookFragment = (DownloadBookFragment)this.owner;
                downloadBookFragment.getBinding().bookMenuLayout.menuContainer.setVisibility(8);
                Intent intent = new Intent(downloadBookFragment.getContext(), UpdateBookInfoActivity.class);
                String bookcode = downloadBookFragment.book.getBookcode();
                // A null book code throws here, before the activity starts.
                Intrinsics.checkNotNull(bookcode);
                intent.putExtra("bookcode", bookcode);
                intent.putExtra("isHome", false);
                downloadBookFragment.startActivity(intent);
                downloadBookFragment.getBinding().bookMenuLayout.menuContainer.setVisibility(8);
                return;
            }
            case 4: {
                Activity selectQuoteActivity = (BooReportSelectQuoteActivity)this.owner;
                selectQuoteActivity.finish();
                return;
            }
            // Opens EventWebViewActivity from the host activity with the same clear-top and
            // single-top flags as the login screen, so an existing instance on the back stack is
            // brought forward instead of being stacked again.
            case 3: {
                Fragment recommendFragment = (RecommendFragment)this.owner;
                Intent intent = new Intent(recommendFragment.requireActivity(), EventWebViewActivity.class);
                intent.setFlags(603979776);
                recommendFragment.startActivity(intent);
                return;
            }
            // Opens the book's web preview outside the app with an ACTION_VIEW intent; the address
            // is built by appending the book code and passed through ServerSetting.resolve before
            // it is parsed.
            case 2: {
                UpdateBookInfoActivity updateBookInfoActivity = (UpdateBookInfoActivity)this.owner;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(com.evdator.ebook.api.ServerSetting.resolve("https://www.reader.example/front/preview/viewer.do?ucm_code=" + updateBookInfoActivity.getBook().getBookcode())));
                updateBookInfoActivity.startActivity(intent);
                return;
            }
            // Ignored while a loading indicator is already showing, so repeated taps start this
            // work only once.
            case 1: {
                UpdateBookInfoActivity2 updateActivity = (UpdateBookInfoActivity2)this.owner;
                if (!LoadingUtils.isLoading(updateActivity)) {
                    LoadingUtils.showLoading(updateActivity);
                    ServiceRegistry registry = ServiceRegistry.INSTANCE;
                    ReadBookModel readBookModel = ServiceRegistry.readBookModel;
                    // When no local ReadBook exists for this code, ProgressRemover runs on the
                    // activity in place of the update below.
                    ReadBook readBook = readBookModel.findByBookcode(updateActivity.bookCode);
                    if (readBook == null) {
                        updateActivity.runAction(new ProgressRemover(updateActivity));
                    } else {
                        // A negative pendingPosition means none was set, so 1 is used as the
                        // default.
                        if (updateActivity.pendingPosition < 0) {
                            updateActivity.pendingPosition = 1;
                        }
                        AnalyticsHub hub = AnalyticsHub.INSTANCE;
                        Realm realm = AnalyticsHub.getRealm();
                        // Without a Realm instance the download state is left unchanged, and the
                        // position and overlay steps still run.
                        if (realm != null) {
                            try {
                                // Marks the book's download state as Y inside a single Realm
                                // transaction.
                                realm.executeTransaction(new DownloadStateTransaction(readBookModel, readBook, "Y", 0));
                            }
                            catch (Exception exception) {
                                // a failed update is ignored
                            }
                        }
                        updateActivity.applyPosition(updateActivity.pendingPosition);
                        // Reset to -1 after use so that the next click starts from the default
                        // again.
                        updateActivity.pendingPosition = -1;
                        // remove the progress overlays added to the activity's content frame
                        ViewGroup content = (ViewGroup)updateActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                        // Walks indices from the last child down to 0, so removing a child never
                        // shifts an index still to be visited; with 3 children it visits 2, 1, 0,
                        // and with none the range from -1 down to 0 is empty.
                        Iterator iterator = RangesKt.downTo(content.getChildCount() - 1, 0).iterator();
                        while (((IntProgressionIterator)iterator).hasNext()) {
                            View child = content.getChildAt(((IntIterator)iterator).nextInt());
                            // Only children carrying the fixed progress tag are removed; other
                            // content stays.
                            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                                content.removeView(child);
                            }
                        }
                    }
                }
                return;
            }
            case 0: 
        }
        // Code 0 reaches this point, and the CSActivity owner is finished.
        Activity csActivity = (CSActivity)this.owner;
        csActivity.finish();
    }
}
