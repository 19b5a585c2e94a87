/*
 * Routes callbacks from RxJava consumers and mappers, Realm write transactions and
 * NestedScrollView scroll listeners into one class, where the int id fixed at construction picks a
 * branch and captured supplies the object that branch casts and acts on. Each of the four
 * interface methods switches on id, and an id with no case of its own in that method runs that
 * method's default branch, so an instance must be built with an id that fits the interface it is
 * registered as. Branches mostly update views, view models, Realm rows or preferences from an
 * emitted value or error. Several accept branches end by removing children tagged
 * "progress_2312731" from the activity's content frame.
 */
package app.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.bookshelf.list.ReportAdapter;

import app.home.BookInfoUpdateCoroutine;
import app.home.PurchaseResultHandler;
import app.home.UpdateBookInfoActivity2;

import bookreport.BookReportFragment;

import kotlin.collections.IntIterator;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.R;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;


import app.binding.BookReportBinding;
import app.binding.LoginBinding;
import app.binding.NoticeListBinding;


import app.download.DownloadBookViewModel;

import download.DownloadEvent;

import app.util.DateUtils;
import app.util.HtmlRenderer;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;
import io.realm.RealmQuery;

import listener.AdListener;

import app.login.LoginViewModel;

import app.sync.ReadBookManager;

import app.task.NoteItem;

import app.data.Prefs;

import ui.purchase.reading.MainReadBookFragment;
import ui.purchase.reading.ReadBookBaseViewModel;

import app.notes2.ApiResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.text.StringsKt;

import manager.AdManager;

import app.listeners.TouchAreaHandler;

import ui.util.ViewUtils;

import app.notes.BaseViewModel;
import app.notes.DataChangeEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.ranges.RangesKt;
import io.realm.Case;

/**
 * Shared callback body for several listeners: {@code id} selects which branch runs
 * and {@code captured} holds the value that branch works on.
 */
public final class ActionDispatcher implements Consumer, Function, Realm.Transaction, NestedScrollView.OnScrollChangeListener {
    /**
     * Branch selector. The same number means different things in different methods: 10 is the
     * book-report scroll branch in onScrollChange, but in accept it has no case and runs the
     * EpubSettingFragment default branch.
     */
    public final int id;
    /**
     * Object the chosen branch works on, such as an activity, fragment, view model, list, User or
     * Function1. Its runtime type must match what the branch casts to, or the cast throws
     * ClassCastException before any work is done.
     */
    public final Object captured;

    /**
     * Takes captured first and id second, the reverse of the field order, so argument order
     * matters at each construction site.
     */
    public ActionDispatcher(Object captured, int id) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public Object apply(Object o) {
        // Any id takes the read-book update branch, so captured must then be a
        // ReqSetReadBookUpdate.Book and o a ResSetReadBookUpdate.
        switch (id) {
            case 2:
            default: {
                ReqSetReadBookUpdate.Book syncData = (ReqSetReadBookUpdate.Book) captured;
                ResSetReadBookUpdate it = (ResSetReadBookUpdate) o;
                // Kotlin's parameter checks throw at once with the given name if either value is
                // null, so a null response never reaches getBook().
                Intrinsics.checkNotNullParameter(syncData, "$syncData");
                Intrinsics.checkNotNullParameter(it, "it");
                // The returned object is the same instance that was captured, not a copy. If the
                // response has a book, only its seq is written into it; if getBook() is null, the
                // request book comes back unchanged with its old seq.
                ResSetReadBookUpdate.ResBook book = it.getBook();
                if (book != null) {
                    syncData.setSeq(book.getSeq());
                }
                return syncData;
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int id = this.id;
        // Starts as 8 (View.GONE) and becomes 0 (View.VISIBLE) only when the default branch sees
        // scrollY above 100; the value is then used as the button visibility.
        int i = 8;
        switch (id) {
            case 10: {
                BookReportFragment this$0 = (BookReportFragment) captured;
                int i2 = BookReportFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only scrollY is compared, against a threshold of 100. For example, scrollY 101
                // shows ivGotoTop and scrollY 100 hides it; horizontal scrolling is ignored.
                if (scrollY > 100) {
                    BookReportBinding bookReportBinding = this$0.binding;
                    // binding is a late-initialized property, so a scroll event arriving before it
                    // is set throws the uninitialized-property exception instead of a null
                    // dereference.
                    if (bookReportBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    bookReportBinding.ivGotoTop.setVisibility(0);
                    return;
                }
                BookReportBinding bookReportBinding2 = this$0.binding;
                if (bookReportBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = bookReportBinding2.ivGotoTop;
                imageView.setVisibility(8);
                return;
            }
            default: {
                LoungeDiscussionDetailActivity this$02 = (LoungeDiscussionDetailActivity) captured;
                int i3 = LoungeDiscussionDetailActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // While private_area is visible (visibility 0), the go-to-top button is left in
                // whatever state it already has; only otherwise is it toggled by the 100
                // threshold.
                if (this$02.findCachedView(R.id.private_area).getVisibility() != 0) {
                    ImageView imageView2 = (ImageView) this$02.findCachedView(R.id.iv_goto_top);
                    if (scrollY > 100) {
                        i = 0;
                    }
                    imageView2.setVisibility(i);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Realm runs this inside a write transaction, so the inserts and deletes of either branch are
     * committed together or not at all.
     */
    @Override
    public void execute(Realm r) {
        int id = this.id;
        switch (id) {
            case 4: {
                List list = (List) captured;
                Intrinsics.checkNotNullParameter(list, "$list");
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Font it2 = (Font) it.next();
                    Intrinsics.checkNotNullExpressionValue(r, "r");
                    // Each incoming font is looked up by an exact, case-sensitive fontFamily
                    // match, and the first stored row found is used. Families differing only in
                    // case count as different fonts.
                    RealmQuery realmQuery = r.where(Font.class);
                    String it3 = it2.getFontFamily();
                    Font exist = (Font)realmQuery.equalTo("fontFamily", it3, Case.SENSITIVE).findFirst();
                    // A family not yet stored is inserted as given. For an existing row, only
                    // fontPosType is taken from the incoming font, so its other stored fields are
                    // kept.
                    if (exist == null) {
                        r.insert(it2);
                    }
                    else {
                        exist.setFontPosType(it2.getFontPosType());
                        // The url is rebuilt only when the merged fontPosType is 2; rows with any
                        // other type keep their stored url. The new value appends the family name
                        // plus ".ttf" to a fixed font path and passes it through
                        // ServerSetting.resolve. For example, family "Serif" ends in
                        // "/font/Serif.ttf".
                        if (exist.getFontPosType() == 2) {
                            exist.setUrl(com.evdator.ebook.api.ServerSetting.resolve("https://files.reader.example/font/" + exist.getFontFamily() + ".ttf"));
                        }
                    }
                }
                return;
            }
            default: {
                User user = (User) captured;
                Intrinsics.checkNotNullParameter(user, "$user");
                Intrinsics.checkNotNullExpressionValue(r, "realm");
                // Every existing User row is deleted before the insert, so after the transaction
                // commits the captured user is the only User row.
                r.where(User.class).findAll().deleteAllFromRealm();
                r.insert(user);
                return;
            }
        }
    }

    /**
     * o is cast per branch to what its source emits. It is a Throwable for error branches 0, 1, 7,
     * 9, 11, 14, 15, 16 and 20; a Boolean for 3 and 8; a read-book list for 6 and 13; a
     * DownloadEvent for 12; a reading-note list for 17 and 18; and a TouchDirection for the
     * default branch.
     */
    @Override
    public void accept(Object o) {
        int id = this.id;
        // Used only by case 13 as the "skip" result of its blank check; no other branch reads it.
        int i = 1;
        switch (id) {
            case 0: {
                ArrayList deleteList = (ArrayList) captured;
                Throwable it = (Throwable) o;
                Intrinsics.checkNotNullParameter(deleteList, "$deleteList");
                Intrinsics.checkNotNullParameter(it, "it");
                // bdbListener is a static late-initialized field on AdManager. If it has not been
                // set, this throws instead of reporting the failed delete.
                AdListener adListener = AdManager.bdbListener;
                if (adListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                // The whole captured list is handed back through onDeleteFailed; the Throwable
                // itself is not passed on.
                adListener.onDeleteFailed(deleteList);
                return;
            }
            case 1: {
                NoteItem note = (NoteItem) captured;
                Throwable it2 = (Throwable) o;
                AdListener adListener2 = AdManager.bdbListener;
                if (adListener2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                // The stored note is removed under its current id, with "" used when the id is
                // null. This has to happen before the id is overwritten below, or the old record
                // could not be addressed.
                String str = note.id;
                if (str == null) {
                    str = "";
                }

                adListener2.deleteNote(str);
                // The same NoteItem object is then re-inserted with state "I" and a new id,
                // "updateNote_" followed by a random UUID, such as "updateNote_" plus a
                // 36-character UUID string. The note is therefore kept locally under a fresh key.
                note.state = "I";
                note.id = Intrinsics.stringPlus("updateNote_", UUID.randomUUID());
                AdListener adListener3 = AdManager.bdbListener;
                if (adListener3 != null) {
                    adListener3.insertNote(note);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
            }
            case 3: {
                MainActivity this$0 = (MainActivity) captured;
                int i2 = MainActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter((Boolean) o, "it");
                // The Boolean value is not inspected, so any emission, true or false, calls
                // moveLogin.
                this$0.moveLogin();
                return;
            }
            case 6: {
                UpdateBookInfoActivity2 this$02 = (UpdateBookInfoActivity2) captured;
                HomeAPI.ReadBookList it3 = (HomeAPI.ReadBookList) o;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(it3, "it");
                // A null or empty book list skips the local update and instead launches the
                // book-info coroutine in the else branch.
                if (it3.getBooks() != null && it3.getBooks().size() > 0) {
                    // Only the first returned book is touched. It is stamped with the current time
                    // in pattern yyyy-MM-dd HH:mm:ss (24-hour HH), formatted with the device's
                    // default locale and time zone.
                    ReadBook book1 = (ReadBook) it3.getBooks().get(0);
                    Date date = new Date();
                    String format = "yyyy-MM-dd HH:mm:ss";
                    if (TextUtils.isEmpty(format)) {
                        format = "yyyy-MM-dd HH:mm:ss";
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    String updateDate = sdf.format(date);
                    Intrinsics.checkNotNullExpressionValue(updateDate, "sdf.format(date)");
                    book1.setUpdatedate(updateDate);
                    // The book is persisted through the repository first, and then
                    // updateActionButton is given the same object, so the button is set from the
                    // stamped book.
                    this$02.getReadBookRepository().update(book1);
                    this$02.updateActionButton(book1);
                    // remove the loading overlay that was added with this tag
                    View content = this$02.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
                    // Indices run from 0 up to, but not including, the child count taken before
                    // the loop. Each direct child of the content frame whose tag equals the
                    // overlay string is removed; children with other tags or no tag stay.
                    Iterator iter = RangesKt.until(0, ((ViewGroup)content).getChildCount()).iterator();
                    while (iter.hasNext()) {
                        View childView = ((ViewGroup)content).getChildAt(((IntIterator)iter).nextInt());
                        if ((childView) != null) {
                            if (Intrinsics.areEqual("progress_2312731", (childView).getTag())) {
                                ((ViewGroup)content).removeView(childView);
                            }
                        }
                    }
                    // After the overlay is gone, a confirmation dialog with that message is shown,
                    // and PurchaseResultHandler handles the user's answer.
                    EvdatorActivity.showConfirmDialog(this$02,"내서재로 이동하시겠습니까?",
                            false, new PurchaseResultHandler(this$02), 2, null);
                } else {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // When no books came back, a BookInfoUpdateCoroutine for this activity is
                    // passed to ViewUtils.createCoroutine together with a new scope on the IO
                    // dispatcher.
                    ViewUtils.createCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),null,0,
                            new BookInfoUpdateCoroutine(this$02, null),3,null);
                }
                return;
            }
            case 7: {
                LoginActivity this$03 = (LoginActivity) captured;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                LoginBinding loginBinding = this$03.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // On a login error, only the loading view is hidden (8 is View.GONE); no message
                // is shown from here.
                loginBinding.loadingView.setVisibility(8);
                return;
            }
            case 8: {
                LoginViewModel this$04 = (LoginViewModel) captured;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter((Boolean) o, "it");
                // Any Boolean emission, regardless of its value, pushes Unit into loginSubject, so
                // its subscribers receive one event per emission.
                this$04.loginSubject.onNext(Unit.INSTANCE);
                return;
            }
            case 9: {
                BookReportDetailActivity this$05 = (BookReportDetailActivity) captured;
                int i4 = BookReportDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // On error, private_area is hidden and the loading overlay is removed before
                // showError runs, so the error is not displayed under a spinner.
                this$05.findCachedView(R.id.private_area).setVisibility(8);
                View content = this$05.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iter  = RangesKt.until(0, ((ViewGroup)content).getChildCount()).iterator();
                while (iter.hasNext()) {
                    View childView = ((ViewGroup)content).getChildAt(((IntIterator)iter).nextInt());
                    if ((childView) != null) {
                        if (Intrinsics.areEqual("progress_2312731", (childView).getTag())) {
                            ((ViewGroup)content).removeView(childView);
                        }
                    }
                }
                ReadBookManager.companion.showError(this$05,(Throwable) o);
                return;
            }
            case 11: {
                BookReportWirteActivity this$06 = (BookReportWirteActivity) captured;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // This error branch only reports the Throwable through ReadBookManager; it changes
                // no views.
                ReadBookManager.companion.showError(this$06,(Throwable) o);
                return;
            }
            case 12: {
                BaseViewModel this$07 = (DownloadBookViewModel) captured;
                DownloadEvent it4 = (DownloadEvent) o;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(it4, "it");
                // Every download event, whatever its contents, signals dataChanged to the view
                // model's subscribers.
                this$07.dataChangedSubject.onNext(DataChangeEvents.dataChanged);
                return;
            }
            case 13: {
                MainReadBookFragment this$08 = (MainReadBookFragment) captured;
                HomeAPI.ReadBookList it5 = (HomeAPI.ReadBookList) o;
                int i6 = MainReadBookFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullParameter(it5, "it");
                String imageBaseUrl = it5.getImageBaseUrl();
                // The condition is 0 only when the URL is non-null and not blank. For example, a
                // null, empty or whitespace-only URL gives i (1) and keeps the previously stored
                // base URL.
                if ((imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl) ? 0 : i) == 0) {
                    ReadBookManager.Companion companion = ReadBookManager.companion;
                    // The value is set on ReadBookManager first and then read back from
                    // ReadBookManager.imageBaseUrl for the preference. The saved KEY_IMAGEBASE_URL
                    // therefore equals whatever setImageBaseUrl stored.
                    String before = String.valueOf(it5.getImageBaseUrl());
                    companion.setImageBaseUrl(before);
                    Prefs prefs = Prefs.INSTANCE;
                    String baseUrl = ReadBookManager.imageBaseUrl;
                    prefs.putString("KEY_IMAGEBASE_URL", baseUrl);
                }
                // bookInfoSet runs whether or not the base URL changed. The overlay is only
                // cleared when getActivity() returns non-null.
                this$08.bookInfoSet();
                if (this$08.getActivity() != null) {
                    Activity p = this$08.getActivity();
                    Intrinsics.checkNotNull(p);
                    // The overlay is looked up in the hosting activity's content frame, since the
                    // fragment itself does not own the window.
                    View content = p.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator  = RangesKt.until(0, ((ViewGroup)content).getChildCount()).iterator();
                    while (iterator.hasNext()) {
                        View childView = ((ViewGroup)content).getChildAt(((IntIterator)iterator).nextInt());
                        if ((childView) != null) {
                            if (Intrinsics.areEqual("progress_2312731", (childView).getTag())) {
                                ((ViewGroup)content).removeView(childView);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 14: {
                ReadBookBaseViewModel this$09 = (ReadBookBaseViewModel) captured;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // postValue is used, so this error branch can run off the main thread; observers
                // receive false on the main thread afterwards.
                this$09.loadingMutable.postValue(Boolean.FALSE);
                return;
            }
            case 15: {
                Function1 callback = (Function1) captured;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter((Throwable) o, "error");
                // The Throwable is wrapped as an ApiThrowable result and handed to the captured
                // callback. Whatever the callback returns is ignored.
                callback.invoke(new ApiResult.ApiError.ApiThrowable((Throwable) o));
                return;
            }
            case 16: {
                PurchaseSearchActivity  this$10 = (PurchaseSearchActivity)captured;
                int i8 = PurchaseSearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$10, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // The empty state is shown before the overlay is removed, so the screen does not
                // show a blank result area once the spinner is gone.
                this$10.showEmptyState();
                View content = this$10.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = RangesKt.until(0, ((ViewGroup)content).getChildCount()).iterator();
                while (iterator.hasNext()) {
                    View childView = ((ViewGroup)content).getChildAt(((IntIterator)iterator).nextInt());
                    if ((childView) != null) {
                        if (Intrinsics.areEqual("progress_2312731", (childView).getTag())) {
                            ((ViewGroup)content).removeView(childView);
                        }
                    }
                }
                return;
            }
            case 17: {
                LoungeBookReportDetailActivity this$11 = (LoungeBookReportDetailActivity) captured;
                Intrinsics.checkNotNullParameter(this$11, "this$0");
                Intrinsics.checkNotNullParameter((HomeAPI.ReadingNoteBookList) o, "it");
                // Only the first report is used, so the response must contain at least one; an
                // empty list makes get(0) throw.
                this$11.report = (Report) ((HomeAPI.ReadingNoteBookList) o).getReports().get(0);
                TextView textView = ((TextView) this$11.findCachedView(R.id.tv_title));
                ReadBook book1 = this$11.report.getBook();
                Intrinsics.checkNotNull(book1);
                textView.setText(book1.getTitle());
                ((TextView) this$11.findCachedView(R.id.tv_bookreport_title)).setText(this$11.report.getTitle());
                // Only the exact value "Y" counts as open: the lock icon is hidden and
                // checkedPrivateIndex becomes 0. Any other value, null included, shows the icon
                // and sets index 1.
                if (Intrinsics.areEqual(this$11.report.getIsopen(), "Y")) {
                    ((ImageView) this$11.findCachedView(R.id.iv_private)).setVisibility(8);
                    this$11.checkedPrivateIndex = 0;
                }
                else {
                    ((ImageView) this$11.findCachedView(R.id.iv_private)).setVisibility(0);
                    this$11.checkedPrivateIndex = 1;
                }
                // The author sees the date, the time and the ellipsis menu. Any other viewer
                // instead sees a masked author id.
                if (Intrinsics.areEqual(this$11.userId, this$11.report.getUserid())) {
                    ((LinearLayout) this$11.findCachedView(R.id.ll_time_area)).setVisibility(0);
                    ((TextView) this$11.findCachedView(R.id.tv_userId)).setVisibility(8);
                    String regDate = this$11.report.getRegdate();
                    Intrinsics.checkNotNull(regDate);
                    ((TextView) this$11.findCachedView(R.id.tv_date)).setText(DateUtils.format(regDate,"yyyy.MM.dd"));
                    String regDate2 = this$11.report.getRegdate();
                    Intrinsics.checkNotNull(regDate2);
                    ((TextView) this$11.findCachedView(R.id.tv_time)).setText(DateUtils.format(regDate2,"HH:mm"));
                    ((ImageView) this$11.findCachedView(R.id.iv_bookreport_ellipsis)).setVisibility(0);
                }
                else {
                    ((TextView) this$11.findCachedView(R.id.tv_userId)).setVisibility(0);
                    ((LinearLayout) this$11.findCachedView(R.id.ll_time_area)).setVisibility(8);
                    ((ImageView) this$11.findCachedView(R.id.iv_bookreport_ellipsis)).setVisibility(8);
                    String userid = this$11.report.getUserid();
                    Intrinsics.checkNotNull(userid);
                    // iLen is the number of stars to add, one less than the id length. For
                    // example, "kim12" (length 5) shows "k" followed by 4 stars, giving "k****". A
                    // one-character id gives iLen 0, so the loop is skipped; substring(0, 1)
                    // requires at least one character.
                    int iLen = userid.length() - 1;
                    TextView withStar = ((TextView) this$11.findCachedView(R.id.tv_userId));
                    String userid2 = this$11.report.getUserid();
                    // other users' ids show only the first character, the rest masked with '*'
                    String firstChar = null;
                    if (userid2 != null) {
                        firstChar = userid2.substring(0, 1);
                        Intrinsics.checkNotNullExpressionValue(firstChar, "this as java.lang.String…ing(startIndex, endIndex)");
                    }
                    withStar.setText(firstChar);
                    // The loop counts i12 from 1 up to iLen inclusive and appends one "*" per
                    // step, exiting after the step where i12 equals iLen.
                    if (1 <= iLen) {
                        int i12 = 1;
                        while (true) {
                            TextView starView = (TextView) this$11.findCachedView(R.id.tv_userId);
                            if (starView != null) {
                                starView.append("*");
                            }
                            if (i12 == iLen) {
                                break;
                            }
                            i12++;
                        }
                    }
                }
                ((TextView) this$11.findCachedView(R.id.tv_favorite_cnt)).setText(String.valueOf(this$11.report.getReportlike()));
                Integer like = this$11.report.getReportlike();
                Intrinsics.checkNotNull(like);
                // The favorite icon turns on only when reportlike and mycount are both above 0.
                // mycount is read only when reportlike is positive, so it may be null when the
                // like count is 0.
                if (like.intValue() > 0) {
                    Integer mycount = this$11.report.getMycount();
                    Intrinsics.checkNotNull(mycount);
                    if (mycount.intValue() > 0) {
                        ((ImageView) this$11.findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_on);
                    }
                    else {
                        ((ImageView) this$11.findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_off);
                    }
                }
                else {
                    ((ImageView) this$11.findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_off);
                }
                ((WebView) this$11.findCachedView(R.id.tv_bookreport_content)).loadDataWithBaseURL(null, HtmlRenderer.render(this$11.report.getContent(), false),
                        "text/html","utf-8", null);
                // private_area is hidden and the overlay removed only after all fields and the
                // WebView content have been filled in.
                this$11.findCachedView(R.id.private_area).setVisibility(8);
                View content3 = this$11.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = RangesKt.until(0, ((ViewGroup)content3).getChildCount()).iterator();
                while (iterator.hasNext()) {
                    View childView = ((ViewGroup)content3).getChildAt(((IntIterator)iterator).nextInt());
                    if ((childView) != null) {
                        if (Intrinsics.areEqual("progress_2312731", (childView).getTag())) {
                            ((ViewGroup)content3).removeView(childView);
                        }
                    }
                }
                return;
            }
            case 18: {
                LoungeBookReportListActivity this$12 = (LoungeBookReportListActivity) captured;
                int i13 = LoungeBookReportListActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(this$12, "this$0");
                Intrinsics.checkNotNullParameter((HomeAPI.ReadingNoteBookList) o, "it");
                // The first report is stored on the activity and, further down, also passed to the
                // adapter, so the response must hold at least one report.
                this$12.report = (Report) ((HomeAPI.ReadingNoteBookList) o).getReports().get(0);
                String imageBaseUrl2 = ((HomeAPI.ReadingNoteBookList) o).getImageBaseUrl();
                // Same rule as the read-book branch: a null or blank base URL leaves the stored
                // one and the preference unchanged.
                if ((imageBaseUrl2 != null && !StringsKt.isBlank(imageBaseUrl2) ? 0 : 1) == 0) {
                    ReadBookManager.Companion companion2 = ReadBookManager.companion;
                    String before2 = String.valueOf(((HomeAPI.ReadingNoteBookList) o).getImageBaseUrl());
                    companion2.setImageBaseUrl(before2);
                    Prefs prefs2 = Prefs.INSTANCE;
                    String baseUrl2 = ReadBookManager.imageBaseUrl;
                    prefs2.putString("KEY_IMAGEBASE_URL", baseUrl2);
                }
                Report report = this$12.report;
                if (report == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("report");
                    throw null;
                }
                // checkedRadioId is 0 only for "Y" and 1 otherwise, and the group is checked
                // accordingly. For a value other than "Y" or "N", only this group check applies,
                // which selects rb_close.
                this$12.checkedRadioId = !Intrinsics.areEqual(report.getIsopen(), "Y") ? 1 : 0;
                ((RadioGroup) this$12.findView(R.id.rg_private_status)).check(this$12.checkedRadioId == 0 ? R.id.rb_open : R.id.rb_close);
                Report report2 = this$12.report;
                if (report2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("report");
                    throw null;
                }
                String isOpen = report2.getIsopen();
                if (Intrinsics.areEqual(isOpen, "Y")) {
                    ((RadioButton)this$12.findView(R.id.rb_open)).setChecked(true);
                }
                else if (Intrinsics.areEqual(isOpen, "N")) {
                    ((RadioButton)this$12.findView(R.id.rb_close)).setChecked(true);
                }
                ReportAdapter reportAdapter = this$12.adapter;
                if (reportAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
                    throw null;
                }
                // The adapter is a late-initialized property reported as "pAdapter" when unset. It
                // receives the same first report so the list entry matches the detail values.
                reportAdapter.updateItem((Report) ((HomeAPI.ReadingNoteBookList) o).getReports().get(0));
                this$12.findView(R.id.private_area).setVisibility(8);
                View content3 = this$12.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = RangesKt.until(0, ((ViewGroup)content3).getChildCount()).iterator();
                while (iterator.hasNext()) {
                    View childView = ((ViewGroup)content3).getChildAt(((IntIterator)iterator).nextInt());
                    if ((childView) != null) {
                        if (Intrinsics.areEqual("progress_2312731", (childView).getTag())) {
                            ((ViewGroup)content3).removeView(childView);
                        }
                    }
                }
                return;
            }
            case 20: {
                NoticeListActivity this$13 = (NoticeListActivity) captured;
                int i15 = NoticeListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$13, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // The overlay is removed before the swipe-refresh spinner is stopped, so neither
                // loading indicator stays on screen after the error.
                ViewGroup content = (ViewGroup)this$13.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator  = RangesKt.until(0, content.getChildCount()).iterator();
                while (iterator.hasNext()) {
                    View childView = content.getChildAt(((IntIterator)iterator).nextInt());
                    if ((childView) != null) {
                        if (Intrinsics.areEqual("progress_2312731", (childView).getTag())) {
                            content.removeView(childView);
                        }
                    }
                }
                NoticeListBinding binding3 = this$13.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.swipeRefresh.setRefreshing(false);
                return;
            }
            default: {
                // Any id without its own case above runs this branch and must capture an
                // EpubSettingFragment with o being a TouchDirection.
                EpubSettingFragment this$14 = (EpubSettingFragment) captured;
                int i17 = EpubSettingFragment.defaultBottomInfoHeight;
                Intrinsics.checkNotNullParameter(this$14, "this$0");
                Intrinsics.checkNotNullParameter((TouchAreaHandler.TouchDirection) o, "it");
                // The button is updated from the direction's code right away. The direction object
                // itself is posted to the view model's LiveData, whose observers get it on the
                // main thread.
                this$14.updateTouchAreaButton(((TouchAreaHandler.TouchDirection) o).code);
                this$14.getViewModel().touchDirection.postValue((TouchAreaHandler.TouchDirection) o);
                return;
            }
        }
    }
}
