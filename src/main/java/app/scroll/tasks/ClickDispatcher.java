/*
 * Routes one click listener class to many screens. The constructor stores a target object and a
 * variant number, and onClick casts the target to the class that variant expects, then runs that
 * screen's action. Variants 0 through 25 each have their own case, and every other number falls to
 * the PDF style settings dismissal. Actions range from scrolling to the top and toggling views to
 * checking input, sending a server request, and going back or finishing the activity. Only the
 * caller keeps target and variant matched; a mismatch fails at the cast with ClassCastException.
 */
package app.scroll.tasks;

import app.lounge.LoungeBookReportFragment;
import app.lounge.ReturnUnitActionA;
import app.lounge.ReturnUnitActionB;
import app.lounge.SaveDiscussionTask;
import app.click.BaseReaderActivity;
import app.click.ViewerEvent;
import app.settings.OpenAppLicenseAction;
import app.challenge.ChallengeStartFragment;
import app.challenge.ChallengeFragment;
import app.challenge.ViewModelFragment;
import app.dispatch.CallbackDispatcher2;
import app.dispatch.CallbackDispatcher3;
import app.home.fragment.NoticeDialogFragment;
import app.binding.BookReportBinding;
import app.binding.FragmentChallengeBinding;
import app.binding.LoungeBookReportBinding;
import app.ebook.handlers.AudioSettingViewModel;
import app.notelist.SelectedNotesAction;
import app.dialog.AppUtils;
import app.sync.ReadBookManager;
import app.listeners.BaseViewerViewModel;
import app.tts2.TtsSettingFragment;
import app.data.Prefs;
import bookreport.BookReportFragment;
import ui.purchase.report.ReadReportFragment;
import ui.purchase.reading.MainReadBookFragment;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import navigation.NavigationUtil;
import app.challenge.ChallengeType;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbevia.runaengine.view.BDBePubSelectionDialog;
import com.evdator.ebook.Evdator;
import com.evdator.ebook.R;
import com.evdator.ebook.api.response.ResGetAppNotice;
import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.comic.toc.ComicTocMainFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.read_note.NewAudioReadNoteFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Target of the click, cast inside each case to the class that case expects.
     */
    public final Object fragment;
    /**
     * Selects the case in onClick; 0 to 25 are explicit, and any other value runs the default
     * branch.
     */
    public final int variant;

    public ClickDispatcher(Object fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                BDBePubSelectionDialog dlg = (BDBePubSelectionDialog) fragment;
                // With the field null, the click does nothing; otherwise setContinueSelection is
                // called before MoveToNextPage, in that order.
                if (dlg.f != null) {
                    dlg.f.setContinueSelection();
                    dlg.f.MoveToNextPage();
                }
                break;
            case 1:
                BaseReaderActivity act = (BaseReaderActivity) fragment;
                // Fires the reader view model's clickEvent; nothing is done here beyond that call.
                act.getViewModel().clickEvent.call();
                break;
            case 2:
                ScrollControlView sv = (ScrollControlView) fragment;
                // Without a listener the click is ignored.
                if (sv.listener != null) sv.listener.onTop();
                break;
            case 3:
                UpdateBookInfoActivity a3 = (UpdateBookInfoActivity) fragment;
                // Flips the expand button's selected state first, so the line below reads the new
                // state.
                a3.getBinding().expandButton.setSelected(!a3.getBinding().expandButton.isSelected());
                boolean on = a3.getBinding().expandButton.isSelected();
                // Selected means expanded with no line limit; unselected clamps the text to 4
                // lines.
                a3.getBinding().expandableText.setMaxLines(on ? Integer.MAX_VALUE : 4);
                break;
            case 4:
                NoticeDialogFragment nd = (NoticeDialogFragment) fragment;
                ResGetAppNotice.Notice notice = nd.findFirstNotice();
                // Nothing opens when there is no notice or it has no more-URL; otherwise the URL
                // is handed to an ACTION_VIEW intent started from the host activity.
                if (notice != null) {
                    String url = notice.getMoreurl();
                    if (url != null) {
                        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        nd.requireActivity().startActivity(intent);
                    }
                }
                break;
            case 5:
                BookReportFragment bf = (BookReportFragment) fragment;
                BookReportBinding brb = bf.binding;
                // Jumps the report scroll view to the top at once and hides the top button; a null
                // binding means the view is not set up, and Kotlin's helper throws
                // UninitializedPropertyAccessException naming binding.
                if (brb != null) {
                    brb.scrollView.setScrollY(0);
                    bf.binding.topButton.setVisibility(android.view.View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 6:
                MainReadBookFragment mf = (MainReadBookFragment) fragment;
                // Hides the overlay container inside the main read book binding.
                mf.getBinding().overlayLayout.container.setVisibility(android.view.View.GONE);
                break;
            case 7:
                ReadReportFragment rf = (ReadReportFragment) fragment;
                if (rf.listener != null) {
                    // Sends the shared CloseEvent instance to the listener, if one is set.
                    rf.listener.onEvent(ViewerEvent.CloseEvent.INSTANCE);
                }
                break;
            case 8:
                // 빈 입력과 금칙어 확인
                LoungeBookDiscussionListActivity dla = (LoungeBookDiscussionListActivity) fragment;
                Editable ed = ((android.widget.EditText) dla.findView(R.id.et_discussion_text)).getText();
                // Whitespace-only text counts as blank, so "   " shows the one-character prompt
                // instead of saving.
                if (!StringsKt.isBlank(ed)) {
                    String rr = ((android.widget.EditText) dla.findView(R.id.et_discussion_text)).getText().toString();
                    boolean va = true;
                    // A null list means no word is checked and the text passes. Entries for which
                    // StringsKt.isBlank holds are skipped, and a single match of any other entry blocks the
                    // save.
                    if (ReadBookManager.pendingBookCodes != null) {
                        for (String wd : ReadBookManager.pendingBookCodes) {
                            // The match is case-sensitive (ignoreCase false): a listed word "abc"
                            // blocks "xabcx" but not "xABCx". The loop keeps running after a
                            // match, but va only ever goes from true to false.
                            if (!StringsKt.isBlank(wd) && StringsKt.contains(rr, wd, false)) va = false;
                        }
                    }
                    if (va) {
                        // Saving runs only through checkNetworkThen with a SaveDiscussionTask
                        // bound to this activity.
                        dla.checkNetworkThen(new SaveDiscussionTask(dla));
                    } else {
                        EvdatorActivity.showAcceptDialogDefault(dla, "금칙어가 들어 있습니다.", false, ReturnUnitActionA.instance, 2, null);
                    }
                } else {
                    EvdatorActivity.showAcceptDialogDefault(dla, "한글자 이상 입력하세요.", false, ReturnUnitActionB.instance, 2, null);
                }
                break;
            case 9:
                LoungeBookReportDetailActivity lbrd = (LoungeBookReportDetailActivity) fragment;
                // The cached view is cast to NestedScrollView, and scrollTo(0, 0) jumps straight
                // to the top.
                NestedScrollView svc = (NestedScrollView) lbrd.findCachedView(R.id.sv_bookreport_area);
                svc.scrollTo(0, 0);
                break;
            case 10:
                LoungeBookReportFragment lrf = (LoungeBookReportFragment) fragment;
                LoungeBookReportBinding lbinding = lrf.binding;
                if (lbinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView brc = lbinding.recyclerView;
                // Animates the report list back to its first item.
                brc.smoothScrollToPosition(0);
                break;
            case 11:
                // 본인 글이 아닐 때만 처리
                LoungeDiscussionDetailActivity d = (LoungeDiscussionDetailActivity) fragment;
                // The current user's id is compared with the report's user id through a null-safe
                // equality check; on a match the click does nothing.
                if (!Intrinsics.areEqual(d.currentUserId, d.report.getUserid())) {
                    String flg = "R";
                    Integer cnt = d.report.getMycount();
                    // The flag is "A" only when mycount is exactly 0; a null or non-zero count
                    // keeps "R".
                    if (cnt != null && cnt == 0) flg = "A";
                    Comment content;
                    // An empty comment list sends a new Comment; otherwise the first comment is
                    // sent and must be non-null.
                    if (d.report.getComments().size() <= 0) {
                        content = new Comment();
                    } else {
                        Object first = d.report.getComments().get(0);
                        Intrinsics.checkNotNull(first);
                        content = (Comment) first;
                    }
                    String userKey = ReadBookManager.Companion.getUserKey();
                    String code = d.report.getCode();
                    Intrinsics.checkNotNull(code);
                    // The report code must be non-null. The request carries the user key, flag,
                    // code, comment and 1, and its result is observed on the Android main thread.
                    Single latest = d.homeApi.SetReportCommentUpdate(userKey, flg, code, content, 1).observeOn(AndroidSchedulers.mainThread());
                    // The first consumer handles the Single's success and the second its error,
                    // both bound to this activity.
                    Disposable sb = latest.subscribe(new CallbackDispatcher2(d, 19), new CallbackDispatcher3(d, 16));
                    if (d.disposeBag == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
                        throw null;
                    }
                    // Adding the subscription to disposeBag ties its lifetime to that bag; a null
                    // bag throws before the add.
                    DisposableKt.addTo(sb, d.disposeBag);
                }
                break;
            case 12:
                SettingActivity sta = (SettingActivity) fragment;
                // The license action runs only through checkNetworkThen.
                sta.checkNetworkThen(new OpenAppLicenseAction(sta));
                break;
            case 13:
                // 입력값이 5 미만이면 5로 되돌리고 안내
                ChallengeFragment cf = (ChallengeFragment) fragment;
                int v = 0;
                try {
                    FragmentChallengeBinding bb = cf.binding;
                    if (bb == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A non-number or empty input throws inside parse, the exception is swallowed,
                    // and v stays 0, so it is treated as below 5.
                    v = Integer.parseInt(bb.goalInput.getText().toString());
                } catch (Exception ignored) {}
                // Example: input "3" gives v = 3, so the field is reset to "5" and a notice is
                // shown; input "7" goes on to the start dialog.
                if (v < 5) {
                    FragmentChallengeBinding bb = cf.binding;
                    if (bb != null) bb.goalInput.setText("5"); else { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ChallengeType type = cf.getViewModel3().challengeType.getValue();
                    String message;
                    int resource;
                    if (type != null) {
                        // The ordinal mapping picks the page message for 1 and the time message
                        // for 2. Any other mapping, or a null type, returns with the input already
                        // reset to 5 but no message shown.
                        switch (ChallengeFragment.ChallengeTypeMapping.$SwitchMap$v1$b_2[type.ordinal()]) {
                            case 1:
                                resource = R.string.challenge_mode_min_info_page;
                                break;
                            case 2:
                                resource = R.string.challenge_mode_min_info_time;
                                break;
                            default:
                                return;
                        }
                    } else return;
                    Locale locale2 = Locale.getDefault();
                    String obj2 = cf.getString(resource);
                    // The chosen string resource is formatted under the default locale with the
                    // single argument 5.
                    message = String.format(locale2, obj2, Arrays.copyOf(new Object[]{5}, 1));
                    NavigationUtil.showMessage(cf, message);
                } else {
                    // The same ordinal mapping chooses which goal is saved: 1 stores the last page
                    // goal, 2 the last time goal.
                    ChallengeType type2 = cf.getViewModel3().challengeType.getValue();
                    ChallengeStartFragment cf2 = null;
                    if (type2 != null) {
                        int pi = ChallengeFragment.ChallengeTypeMapping.$SwitchMap$v1$b_2[type2.ordinal()];
                        if (pi == 1) {
                            // Both the type and the goal are written to Prefs before the start
                            // dialog is created, so they are stored even if it is never shown.
                            Prefs.INSTANCE.putEnum("KEY_CHALLENGE_TYPE", type2);
                            Prefs.INSTANCE.putInt("KEY_CHALLENGE_LAST_PAGE", cf.getViewModel3().getLastPage().goal);
                            ChallengeStartFragment s2 = new ChallengeStartFragment(cf.clazz, null);
                            Bundle args = new Bundle();
                            // The start dialog receives the challenge type as a serializable
                            // argument under KEY_TYPE.
                            args.putSerializable("KEY_TYPE", type2);
                            s2.setArguments(args);
                            cf2 = s2;
                        } else if (pi == 2) {
                            Prefs.INSTANCE.putEnum("KEY_CHALLENGE_TYPE", type2);
                            Prefs.INSTANCE.putInt("KEY_CHALLENGE_LAST_TIME", cf.getViewModel3().getLastTime().goal);
                            ChallengeStartFragment s3 = new ChallengeStartFragment(cf.clazz, null);
                            Bundle args2 = new Bundle();
                            args2.putSerializable("KEY_TYPE", type2);
                            s3.setArguments(args2);
                            cf2 = s3;
                        }
                    }
                    // The start dialog is shown through the activity's support fragment manager;
                    // when no type matched, cf2 stays null and only the dismiss below runs.
                    if (cf2 != null) cf2.show(cf.requireActivity().getSupportFragmentManager(), cf2.getTag());
                    cf.getViewModel();
                    // The goal is kept: the goal screen gives way to the start dialog.
                    cf.dismiss();
                }
                break;
            case 14:
                ViewModelFragment vmf = (ViewModelFragment) fragment;
                // Passes false as the first argument to the view model's exit through its
                // default-argument helper.
                BaseViewerViewModel.exitDefault(vmf.getViewModel(), false, 1, null);
                break;
            case 15:
                // 뒤로
                ComicTocMainFragment ctf = (ComicTocMainFragment) fragment;
                // Pops one destination off this fragment's navigation back stack;
                // findNavController throws IllegalStateException if the fragment is not inside a
                // NavHost.
                NavHostFragment.findNavController(ctf).popBackStack();
                break;
            case 16:
                // 편집 버튼
                EpubAnnotationFragment eaf = (EpubAnnotationFragment) fragment;
                TextView tv = eaf.toolbarEditButton;
                if (tv == null) Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_edit"); else {
                    // Toggling the selected state first decides the mode: selected is edit mode,
                    // unselected is normal mode.
                    tv.setSelected(!tv.isSelected());
                    TextView tvce = eaf.toolbarEditButton;
                    if (tvce == null) Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_edit"); else {
                        // Normal mode: the button reads "편집", the edit area is hidden and the
                        // list's bottom padding goes back to 0.
                        if (!tvce.isSelected()) {
                            TextView te = eaf.toolbarEditButton; if (te == null) Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_edit"); else te.setText("편집");
                            LinearLayout el = eaf.editArea; if (el == null) Intrinsics.throwUninitializedPropertyAccessException("ll_edit_area"); else el.setVisibility(android.view.View.GONE);
                            ViewGroup rv = eaf.annotationRecycler;
                            if (rv == null) Intrinsics.throwUninitializedPropertyAccessException("recycler_view"); else rv.setPadding(0,0,0,0);
                        } else {
                            TextView te = eaf.toolbarEditButton; if (te == null) Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_edit"); else te.setText("취소");
                            LinearLayout el = eaf.editArea; if (el == null) Intrinsics.throwUninitializedPropertyAccessException("ll_edit_area"); else el.setVisibility(android.view.View.VISIBLE);
                            // Edit mode: the button reads "취소", the edit area shows, and the list
                            // gets 60 dp of bottom padding, converted to pixels with the app's
                            // display metrics, so the last rows clear the edit area.
                            ViewGroup rv = eaf.annotationRecycler; if (rv == null) Intrinsics.throwUninitializedPropertyAccessException("recycler_view"); else rv.setPadding(0,0,0, (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 60, Evdator.getInstance().getResources().getDisplayMetrics()));
                        }
                        // The delete button is refreshed before the adapter's select mode changes.
                        eaf.updateDeleteButton();
                        EpubAnnotationFragment.EpubAnnotationAdapter adp = eaf.adapter;
                        if (adp == null) Intrinsics.throwUninitializedPropertyAccessException("adapter"); else {
                            // The adapter's selectMode mirrors the button's selected state, and
                            // notifyDataSetChanged rebinds every row so checkboxes appear or
                            // vanish.
                            TextView tv2 = eaf.toolbarEditButton; if (tv2 == null) Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_edit"); else adp.selectMode = tv2.isSelected();
                            RecyclerView.Adapter adp2 = eaf.adapter; if (adp2 == null) Intrinsics.throwUninitializedPropertyAccessException("adapter"); else adp2.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 17:
                // 페이지 효과 spinner
                EpubSettingFragment esf = (EpubSettingFragment) fragment;
                Spinner sp = esf.pageEffectSpinner;
                if (sp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sp_epub_page_effect");
                    throw null;
                }
                // 팝업이 포커스를 가져가지 않도록 리플렉션으로 설정
                try {
                    // An AppCompatSpinner keeps an androidx ListPopupWindow in its private mPopup
                    // field, while a platform Spinner keeps the framework ListPopupWindow. The
                    // inner PopupWindow is reached through that popup's own mPopup field.
                    boolean compat = sp instanceof AppCompatSpinner;
                    Class<?> spinnerClass = compat ? AppCompatSpinner.class : Spinner.class;
                    Class<?> popupClass = compat ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
                    Field popupField = spinnerClass.getDeclaredField("mPopup");
                    popupField.setAccessible(true);
                    Object popup = popupField.get(sp);
                    if (popupClass.isInstance(popup)) {
                        Field f2 = popupClass.getDeclaredField("mPopup");
                        f2.setAccessible(true);
                        Object popupWin = f2.get(popup);
                        if (popupWin instanceof PopupWindow) {
                            ((PopupWindow) popupWin).setFocusable(false);
                        }
                    }
                } catch (Exception e) {}
                Spinner lsp = esf.pageEffectSpinner;
                // performClick opens the spinner's dropdown as if it were tapped.
                if (lsp == null) Intrinsics.throwUninitializedPropertyAccessException("sp_epub_page_effect"); else lsp.performClick();
                break;
            case 18:
                TtsSettingFragment ttf = (TtsSettingFragment) fragment;
                // Lowers the pitch by one and never goes below 2: 5 becomes 4, while 2 or 1
                // becomes 2.
                if (ttf.pitchLevel > 2) ttf.pitchLevel--; else ttf.pitchLevel = 2;
                // updatePitch always receives the level just stored.
                ttf.updatePitch(ttf.pitchLevel);
                break;
            case 19:
                // 뒤로
                NewAudioMainFragment naf = (NewAudioMainFragment) fragment;
                // Finishes the hosting activity instead of popping a navigation destination.
                naf.requireActivity().finish();
                break;
            case 20:
                // 전체삭제
                NewAudioReadNoteFragment nrf = (NewAudioReadNoteFragment) fragment;
                // With no note list loaded, nothing happens. An empty list still opens the dialog,
                // with a count of 0.
                List<Note> list2 = nrf.getViewModel().notes.getValue();
                if (list2 != null) {
                    String message = nrf.getString(R.string.remove_bookmark_cnt22, list2.size());
                    // The confirm message shows the list size, and the action receives the same
                    // list object that was counted.
                    AppUtils.showConfirmFragment(nrf, message, 0, false, new SelectedNotesAction(nrf, list2), 6);
                }
                break;
            case 21:
                NewAudioSettingFragment asf = (NewAudioSettingFragment) fragment;
                AudioSettingViewModel asv = asf.getViewModel();
                Integer vol = (Integer) asv.currentValue.getValue();
                if (vol != null) {
                    // Raises the value by 5 and caps it at 60: 50 gives 55, and 57 gives 60.
                    int zz = vol.intValue() + 5;
                    if (zz >= 60) zz = 60;
                    // The new value is posted as a request through valueRequest; currentValue is
                    // not set here.
                    asv.valueRequest.postValue(zz);
                }
                break;
            case 22:
                // 뒤로
                NewAudioTimerFragment tmf = (NewAudioTimerFragment) fragment;
                NavHostFragment.findNavController(tmf).popBackStack();
                break;
            case 23:
                // 뒤로
                NewLorvaTiaFragment ntf = (NewLorvaTiaFragment) fragment;
                NavHostFragment.findNavController(ntf).popBackStack();
                break;
            case 24:
                // 뒤로
                PDFAnnotationFragment pf = (PDFAnnotationFragment) fragment;
                NavHostFragment.findNavController(pf).popBackStack();
                break;
            case 25:
                // 닫기
                PDFMainFragment mf2 = (PDFMainFragment) fragment;
                android.app.Activity act2 = mf2.getActivity();
                // getActivity is null once the fragment is detached, and then the click does
                // nothing.
                if (act2 != null) act2.finish();
                break;
            default:
                PDFStyleSettingFragment sf = (PDFStyleSettingFragment) fragment;
                // isModified is cleared before dismiss, so anything that checks the flag on
                // dismissal sees it as false.
                sf.getViewModel().isModified = false;
                sf.dismiss();
                break;
        }
    }
}
