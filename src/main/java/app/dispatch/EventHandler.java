/*
 * Routes RxJava and Realm callbacks through one small object that pairs a kind code with a target.
 * The interface method that is called, and for accept the kind, decide which branch runs and what
 * type the target is cast to. apply turns a book download job into the download stream, execute
 * replaces the stored BlogArt rows, and test hands a search result check to the API target. accept
 * holds the screen handlers for errors, download progress, report saves, book info refresh,
 * discussion detail display and the PDF touch setting. A target whose type does not match its kind
 * fails with a ClassCastException when the branch casts it.
 */
package app.dispatch;

import app.lounge.LoungeBookReportFragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.click.ViewerManager;

import app.data.Prefs;

import app.registry.ServiceRegistry;

import app.sync.ReadBookManager;

import app.util.ThemeUtils;

import app.listeners.TouchAreaHandler;

import bookreport.ReportViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.response.ResGetSearchList;
import com.evdator.ebook.api.response.ResSetReportUpdate;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;

import datelabel.DateLabelHelper;

import manager.AdManager;

import io.realm.RealmQuery;
import io.realm.Realm;


import download.BookDownloadItem;
import download.DownloadItem;

import app.image.ImageLoader;

import mapping.ThemeModeMapper;

import kotlin.text.StringsKt;

import ui.purchase.reading.MainReadBookFragment;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EventHandler implements Function, Consumer, Predicate, Realm.Transaction {
  /**
   * Selects the accept branch; apply, execute and test do not depend on it.
   */
  public final int kind;
  /**
   * Object captured by the handler and cast per branch: a job, a list, a screen, a view model or
   * the API, depending on kind and on which interface method runs.
   */
  public final Object target;

  public EventHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Case 0 and default share one body, so apply always starts the download for the captured job;
   * the incoming string is only null-checked.
   */
  @Override // io.reactivex.functions.Function
  public Object apply(Object obj) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
      default:
        BookDownloadItem job = (BookDownloadItem) target;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(job, "$job");
        Intrinsics.checkNotNullParameter(str, "it");
        // getClass() here only forces a NullPointerException if the queue instance is null; its
        // result is discarded.
        BookDownloadQueue.instance.getClass();

        // The download observable is mapped through the shared FontFamilyResult instance, which
        // serves as the Function applied to each emitted value.
        Observable download = AdManager.adListener.download(job);
        FontFamilyResult fontFamilyResult = FontFamilyResult.instance;
        return download.map(fontFamilyResult);
    }
  }

  /**
   * The delete and the insert run against the same Realm handed in by the transaction, so they
   * belong to one transaction.
   */
  @Override // io.realm.Realm.Transaction
  public void execute(Realm realm) {
    List list = (List) this.target;
    Intrinsics.checkNotNullParameter(list, "$data");
    Intrinsics.checkNotNullExpressionValue(realm, "bgRealm");

    // Every BlogArt row is removed first, so rows missing from the new list do not survive, and an
    // empty list leaves the table empty.
    realm.where(BlogArt.class).findAll().deleteAllFromRealm();
    realm.insertOrUpdate(list);
  }

  /**
   * Ignores kind; the target must be the API instance.
   */
  @Override // io.reactivex.functions.Predicate
  public boolean test(Object obj) throws Exception {
    return API.checkSearchResult((API) this.target, (ResGetSearchList) obj);
  }

  /**
   * kind picks the branch; any value without its own case, including 0, 3 and 4, falls through to
   * the PDF touch setting branch.
   */
  @Override // io.reactivex.functions.Consumer
  public void accept(Object obj) {
    // These locals are shared across branches: case 8 uses i2 first as an index and then as a
    // found flag and i3 as a blank-message flag, and case 11 uses i3 as the star counter starting
    // at 1.
    int i2 = 0;
    int i3 = 1;
    MyBook myBook = null;
    String userIdHead = null;
    int kind = this.kind;
    Object target = this.target;

    switch (kind) {
      case 1:
        ArrayList arrayList = (ArrayList) target;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(arrayList, "$deleteList");
        Intrinsics.checkNotNullParameter(th, "it");
        // On an error the captured delete list is passed to handleDeleteList; the throwable itself
        // is not used.
        AdManager.adListener.handleDeleteList(arrayList);
        return;
      case 2:
        MainActivity mainActivity = (MainActivity) target;
        Throwable th2 = (Throwable) obj;
        int flags = MainActivity.NO_FLAGS;
        // On any error the activity returns home without inspecting the throwable.
        mainActivity.moveHome(null);
        return;
      case 5:
        ViewerManager viewerManager = (ViewerManager) target;
        BookDownloadItem job = (BookDownloadItem) obj;
        Intrinsics.checkNotNullParameter(viewerManager, "this$0");
        Intrinsics.checkNotNullParameter(job, "job");
        int i5 = job.status;
        // The viewer reopens only when the job's mapped status entry is 1 and the job key equals
        // the book code this manager shows; updates for other jobs are ignored.
        if (ViewerManager.WhenMappings.statusMapping[ThemeModeMapper.ordinal(i5)] == 1 && Intrinsics.areEqual(job.key, viewerManager.bookCode)) {
          viewerManager.open(true);
        }
        return;
      case 6:
        BookReportDetailActivity bookReportDetailActivity = (BookReportDetailActivity) target;
        Throwable th3 = (Throwable) obj;
        Intrinsics.checkNotNullParameter(bookReportDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(th3, "it");
        ReadBookManager.companion.handleError(bookReportDetailActivity, th3);
        return;
      case 7:
        ReportViewModel reportViewModel = (ReportViewModel) target;
        ResSetReportUpdate resSetReportUpdate = (ResSetReportUpdate) obj;
        Intrinsics.checkNotNullParameter(reportViewModel, "this$0");
        Intrinsics.checkNotNullParameter(resSetReportUpdate, "it");
        // A note key of "U" resets the list manager's report to the empty report before the cached
        // image is handled.
        if (Intrinsics.areEqual(reportViewModel.noteKey, "U")) {
            reportViewModel.allListManager.report = reportViewModel.emptyReport;
        }
        ImageLoader imageLoader = ServiceRegistry.imageLoader;
        // The image cache entry for the book code is removed only if present, and isSaving then
        // receives TRUE.
        if (imageLoader.get(reportViewModel.args.bookCode) != null) {
            imageLoader.remove(reportViewModel.args.bookCode);
        }
        reportViewModel.isSaving.postValue(Boolean.TRUE);
        return;
      case 8:
        DownloadSnackbar downloadSnackbar = (DownloadSnackbar) target;
        DownloadItem item = (DownloadItem) obj;
        int i6 = DownloadSnackbar.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(downloadSnackbar, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        // Only book downloads are handled, and other DownloadItem types pass through with no
        // effect. Status 4 merges the finished book into the in-memory lists, status 5 shows the
        // item's message in a toast, and other statuses only rebind the snackbar.
        if (item instanceof BookDownloadItem) {
            BookDownloadItem bdi = (BookDownloadItem) item;
            downloadSnackbar.bindDownload(bdi);
            int i7 = item.status;
            if (i7 == 4) {
                Object obj3 = bdi.data;
                // myBook stays null when the job data is not a MyBook, which skips all the list
                // updates below.
                if (obj3 instanceof MyBook) {
                    myBook = (MyBook) obj3;
                }
                if (myBook != null) {
                    ReadBookManager.Companion companion = ReadBookManager.companion;
                    ArrayList arrayList2 = (ArrayList) ReadBookManager.downloadedBooks;
                    if (arrayList2.contains(myBook)) {
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            int i9 = i2 + 1;
                            MyBook myBook2 = (MyBook) it.next();
                            ReadBookManager.Companion companion2 = ReadBookManager.companion;
                            ReadBookManager.downloadedBooks.set(i2, myBook2);
                            i2 = i9;
                        }
                    } else {
                        // When the exact object is absent, i2 becomes a found flag: it turns 1 if
                        // any downloaded book has the same bookcode. Only when none does is the
                        // book stamped with the current time and appended.
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            if (Intrinsics.areEqual(myBook.getBookcode(), ((MyBook) it2.next()).getBookcode())) {
                                i2 = 1;
                            }
                        }
                        if (i2 == 0) {
                            Date currentTime = ViewUtils.currentDate("yyyy-MM-dd HH:mm:ss");
                            myBook.set_updateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime));
                            ReadBookManager.Companion companion3 = ReadBookManager.companion;
                            ReadBookManager.downloadedBooks.add(myBook);
                        }
                    }
                    // The book's update time is stamped again whichever path ran, in yyyy-MM-dd
                    // HH:mm:ss form.
                    Date currentTime2 = ViewUtils.currentDate("yyyy-MM-dd HH:mm:ss");
                    myBook.set_updateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime2));
                    ReadBookManager.Companion companion4 = ReadBookManager.companion;
                    // Each shelf entry with the same bookcode takes the downloaded book's read
                    // state and a fresh timestamp and is written back at its index i8; entries
                    // with other codes are untouched.
                    Iterator it3 = ReadBookManager.shelfBooks.iterator();
                    int i8 = 0;
                    while (it3.hasNext()) {
                        int i10 = i8 + 1;
                        MyBook myBook3 = (MyBook) it3.next();
                        if (Intrinsics.areEqual(myBook.getBookcode(), myBook3.getBookcode())) {
                            myBook3.setReadBook(myBook.getReadBook());
                            Date currentTime3 = new Date();
                            String str3 = "yyyy-MM-dd HH:mm:ss";
                            if (TextUtils.isEmpty(str3)) {
                                str3 = "yyyy-MM-dd HH:mm:ss";
                            }
                            myBook3.set_updateDate(new SimpleDateFormat(str3).format(currentTime3));
                            ReadBookManager.Companion companion5 = ReadBookManager.companion;
                            ReadBookManager.shelfBooks.set(i8, myBook3);
                        }
                        i8 = i10;
                    }
                }
            } else if (i7 == 5) {
                String str4 = downloadSnackbar.message;
                // i3 becomes 0 when the stored message is null or blank.
                if (str4 == null || StringsKt.isBlank(str4)) {
                    i3 = 0;
                }
                // With no prior message the key is stored. Otherwise the message toggles: a key
                // equal to the stored one clears it to "", a different key replaces it, and any
                // showing toast is cancelled. For example, stored "A" with key "A" becomes "" and
                // the old toast is cancelled, so a new toast appears below.
                if (i3 == 0) {
                    downloadSnackbar.message = bdi.key;
                } else {
                    downloadSnackbar.message = !Intrinsics.areEqual(downloadSnackbar.message, bdi.key) ? bdi.key : "";
                    Toast toast = downloadSnackbar.toast;
                    if (toast != null) {
                        toast.cancel();
                        downloadSnackbar.toast = null;
                    }
                }
                // A new toast with the job's message is shown only when none is held, so a blank
                // prior message with a live toast shows nothing new.
                if (downloadSnackbar.toast == null) {
                    Toast makeText = Toast.makeText(downloadSnackbar.getContext(), bdi.message, 0);
                    downloadSnackbar.toast = makeText;
                    if (makeText != null) {
                        makeText.show();
                    }
                }
            }
        }
        return;
      case 9:
        MainReadBookFragment mainReadBookFragment = (MainReadBookFragment) target;
        String str5 = (String) obj;
        int i11 = MainReadBookFragment.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(mainReadBookFragment, "this$0");
        Intrinsics.checkNotNullParameter(str5, "it");
        // The emitted string is ignored; the fragment just reloads its book info.
        mainReadBookFragment.bookInfoSet();
        return;
      case 10:
        LoungeBookReportFragment loungeBookReportFragment = (LoungeBookReportFragment) target;
        Throwable th4 = (Throwable) obj;
        int i12 = LoungeBookReportFragment.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(loungeBookReportFragment, "this$0");
        Intrinsics.checkNotNullParameter(th4, "it");
        // On error, paging restarts at 0 before the error is shown and the empty state is
        // refreshed.
        loungeBookReportFragment.page = 0;
        ReadBookManager.companion.handleError(loungeBookReportFragment.requireActivity(), th4);
        loungeBookReportFragment.refreshEmptyState();
        return;
      case 11:
        LoungeDiscussionDetailActivity loungeDiscussionDetailActivity = (LoungeDiscussionDetailActivity) target;
        HomeAPI.ReadingNoteBookList readingNoteBookList = (HomeAPI.ReadingNoteBookList) obj;
        int i13 = LoungeDiscussionDetailActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(loungeDiscussionDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(readingNoteBookList, "it");
        // Only the first report of the list is shown; an empty report list throws
        // IndexOutOfBoundsException here.
        loungeDiscussionDetailActivity.report = (Report) readingNoteBookList.getReports().get(0);
        String imageBaseUrl = readingNoteBookList.getImageBaseUrl();
        // A non-blank image base URL is applied to ReadBookManager first and then persisted from
        // ReadBookManager.imageBaseUrl under KEY_IMAGEBASE_URL, so the stored value is whatever
        // that helper set.
        if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
            ReadingListHelper.showImageBaseUrl(readingNoteBookList, ReadBookManager.companion);
            Prefs.INSTANCE.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl);
        }
        ((TextView) loungeDiscussionDetailActivity.findCachedView(R.id.tv_bookreport_title)).setText(loungeDiscussionDetailActivity.report.getTitle());
        // privateStatus is 0 only when isopen equals "Y"; any other value, null included, gives 1.
        loungeDiscussionDetailActivity.privateStatus = !Intrinsics.areEqual(loungeDiscussionDetailActivity.report.getIsopen(), "Y") ? 1 : 0;
        // The writer sees the date, time and ellipsis menu with the user id hidden, and anyone
        // else sees the masked user id without date, time or menu; visibility 0 is VISIBLE and 8
        // is GONE.
        if (Intrinsics.areEqual(loungeDiscussionDetailActivity.currentUserId, loungeDiscussionDetailActivity.report.getUserid())) {
            ((LinearLayout) loungeDiscussionDetailActivity.findCachedView(R.id.ll_time_area)).setVisibility(0);

            ((TextView) loungeDiscussionDetailActivity.findCachedView(R.id.tv_userId)).setVisibility(8); //gone
            ((ImageView) DateLabelHelper.bindDate(loungeDiscussionDetailActivity.report, "HH:mm", (TextView) DateLabelHelper.bindDate(loungeDiscussionDetailActivity.report, "yyyy.MM.dd", (TextView) loungeDiscussionDetailActivity.findCachedView(R.id.tv_date), loungeDiscussionDetailActivity, R.id.tv_time), loungeDiscussionDetailActivity, R.id.iv_bookreport_ellipsis)).setVisibility(0);
        } else {
            ((TextView) loungeDiscussionDetailActivity.findCachedView(R.id.tv_userId)).setVisibility(0);
            ((LinearLayout) loungeDiscussionDetailActivity.findCachedView(R.id.ll_time_area)).setVisibility(8); //gone
            ((ImageView) loungeDiscussionDetailActivity.findCachedView(R.id.iv_bookreport_ellipsis)).setVisibility(8);

            // 아이디의 첫 글자만 보이고 나머지는 *로 가림
            int i15 = ReportTransport.useridLengthOffset(loungeDiscussionDetailActivity.report, 1);
            TextView textView = (TextView) loungeDiscussionDetailActivity.findCachedView(R.id.tv_userId);
            String userId = loungeDiscussionDetailActivity.report.getUserid();
            // When the report has no user id, userIdHead stays null and the text is set to null
            // before the stars are appended.
            if (userId != null) {
                String substring = userId.substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                userIdHead = substring;
            }
            textView.setText(userIdHead);
            // The loop appends one "*" for each value of i3 from 1 to i15, so i15 = 5 gives five
            // stars and i15 below 1 gives none.
            if (1 <= i15) {
                while (true) {
                    TextView textView2 = (TextView) loungeDiscussionDetailActivity.findCachedView(R.id.tv_userId);
                    if (textView2 != null) {
                        textView2.append("*");
                    }
                    if (i3 == i15) {
                        break;
                    }
                    i3++;
                }
            }
        }
        ReportTextHelper.setReportLikeCount(loungeDiscussionDetailActivity.report, (TextView) loungeDiscussionDetailActivity.findCachedView(R.id.tv_favorite_cnt));
        // The favourite icon is on only when the report has at least one like and the current
        // user's own count is positive.
        if (loungeDiscussionDetailActivity.report.getReportlike() <= 0 || loungeDiscussionDetailActivity.report.getMycount() <= 0) {
            ((ImageView) loungeDiscussionDetailActivity.findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_off);
        } else {
            ((ImageView) loungeDiscussionDetailActivity.findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_on);
        }
        loungeDiscussionDetailActivity.findCachedView(R.id.private_area).setVisibility(8); // gone
        return;
      // Handles every kind without a case above: the button label is refreshed from ThemeUtils for
      // the KEY_PDF_TOUCH_AREA key, and the touch direction is posted to the view model.
      default:
        PDFSettingFragment pDFSettingFragment = (PDFSettingFragment) target;
        TouchAreaHandler.TouchDirection touchDirection = (TouchAreaHandler.TouchDirection) obj;
        int i16 = PDFSettingFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(pDFSettingFragment, "this$0");
        Intrinsics.checkNotNullParameter(touchDirection, "it");
        Button button = pDFSettingFragment.btnPageTouch;
        if (button != null) {
            button.setText(ThemeUtils.getTouchAreaLabel("KEY_PDF_TOUCH_AREA"));
            pDFSettingFragment.getViewModel().touchDirection.postValue(touchDirection);
            return;
        }
        // Reached only when the button was never assigned;
        // throwUninitializedPropertyAccessException throws, so the throw null after it is not
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("btn_page_touch");
        throw null;
    }
  }
}
