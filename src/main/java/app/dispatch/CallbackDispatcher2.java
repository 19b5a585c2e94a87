/*
 * Gives one small class every callback role a caller needs: RxJava Function, Consumer and
 * Predicate, a Realm transaction, a swipe-refresh listener and a nested-scroll listener. A call
 * site builds an instance with a target and a kind and passes it wherever a lambda would go.
 * onScrollChange and execute ignore kind. The other callbacks share nothing but the two final
 * fields. Branches reach shared app state through singletons such as AdManager.bdbListener,
 * DeviceStore, DownloadQueue, AppGlobals and Prefs. Many branches change Android views directly,
 * so those callbacks have to be delivered on the main thread.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbevia.UnDrmAuthHelper;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Noti;
import com.evdator.ebook.api.response.ResAppPolicy;
import com.evdator.ebook.api.response.ResChallengeStart;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResGetCPList;
import com.evdator.ebook.api.response.ResGetContentLike;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.setting.ChangeSavePathActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import com.evdator.ebook.ui.setting.OpenLicenseActivity;

import manager.AdManager;

import bdblistener.BdbListener;

import app.binding.NoticeListBinding;
import app.binding.OpenLicenseBinding;
import binding.ReadReportFragmentBinding;

import bookdetail.BookDetailActivity;

import app.data.EpubRepository;
import app.data.Prefs;

import content.ContentFragment;

import datetext.DateTextBinder;

import downloadjob.BaseJob;
import downloadjob.DownloadEvent;
import downloadjob.DownloadJob;

import events.NoticeEvent;

import global.AppGlobals;

import io.realm.Realm;

import joblist.JobWatcher;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

import app.device.DeviceListMapper;

import app.notes2.ReadNoteListFragment;

import app.task.NoteItem;

import readingnote.ReadingNoteViewModel;

import app.home.recommend.BaseRecommendFragment;
import app.home.recommend.RecommendFragment;

import ui.purchase.report.ReadReportFragment;

import app.settings.DeviceListRepository;

import store.DeviceStore;

import app.util.DateUtils;
import app.util.HtmlRenderer;

import views.ActivityViews;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Ref;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

/**
 * One object serves several callback interfaces. `kind` picks the branch, and `target` is cast to
 * whatever type that branch expects. The kinds in use are: apply() 0/other; accept() 1–5, 8, 11–14, 17–20,
 * 22/other; onRefresh() 9/other; test() 6/other. A kind paired with a target of another type fails
 * with ClassCastException when the callback fires, not at construction.
 */
public final class CallbackDispatcher2 implements Function, Consumer, Predicate, Realm.Transaction,
        CustomSwipeRefreshLayout.RefreshListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Fixed at construction, so an instance runs the same branch of a given callback method for
     * its whole life. A value not matched by a case falls to that method's default branch instead
     * of failing; for example, apply() with kind 7 runs the device-list branch.
     */
    public final int kind;
    /**
     * Typed as Object, so nothing checks it until a callback casts it to the type its branch
     * needs.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order, and stores both
     * without any check.
     */
    public CallbackDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                {
                    // Both casts happen on entry, so a value of another type fails before any
                    // download request is built.
                    DownloadJob job = (DownloadJob) target;
                    UnDrmAuthHelper helper = (UnDrmAuthHelper) o;
                    String downURL = helper.getDownURL();
                    // Thrown from apply(), this ends the Rx stream that invoked the function with
                    // an error instead of producing a request.
                    if (downURL == null) {
                        throw new RuntimeException("No exist a content");
                    }
                    // split the download URL into its directory part and its file name
                    int i = downURL.lastIndexOf("/") + 1;
                    // Example: for 'books/a/x.epub', lastIndexOf returns 7 and i is 8, so dirUrl
                    // is 'books/a/' with the slash kept and fileName is 'x.epub'. With no slash,
                    // lastIndexOf gives -1, i is 0, and the whole URL becomes fileName.
                    String dirUrl = downURL.substring(0, i);
                    String fileName = downURL.substring(i);
                    BdbListener listener = AdManager.bdbListener;
                    // bdbListener is a shared static. Reading it while unset throws
                    // UninitializedPropertyAccessException naming the property, so it must be
                    // assigned before this callback fires. The throw that follows is never
                    // reached, because the call above always throws.
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                        throw null;
                    }
                    // subscribeOn(Schedulers.io()) moves subscription to the file request onto the
                    // RxJava IO thread pool rather than the caller's thread.
                    Observable request = listener.requestFile(dirUrl, fileName).subscribeOn(Schedulers.io());
                    DownloadChainStep step = new DownloadChainStep(helper, job, 0);
                    // Each emitted value first goes through DownloadChainStep, which receives the
                    // helper and the job, and then through DownloadChainFinish. The order of the
                    // two map calls fixes that order.
                    Observable chained = request.map(step);
                    DownloadChainFinish finish = new DownloadChainFinish(helper, 0);
                    // The method returns the mapped Observable itself, not a value it has emitted.
                    return chained.map(finish);
                }
            default:
                {
                    DeviceListRepository repository = (DeviceListRepository) target;
                    ResDeviceList resDeviceList = (ResDeviceList) o;
                    // The mapped devices are pushed into DeviceStore before syncDevices runs. The
                    // response is then returned unchanged, so downstream operators still receive
                    // the raw ResDeviceList.
                    List devices = new DeviceListMapper().map(resDeviceList);
                    DeviceStore.devices.update(devices);
                    repository.syncDevices();
                    return resDeviceList;
                }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Ignores kind: every instance used as a scroll listener treats target as a
        // ReadReportFragment.
        ReadReportFragment fragment = (ReadReportFragment) target;
        ReadReportFragmentBinding binding = fragment.binding;
        ImageView button;
        int visibility;
        // Only the vertical offset is read. For example, scrollY 150 shows the scroll-to-top
        // button with 0 (View.VISIBLE), while scrollY 100 or less hides it with 8 (View.GONE).
        if (scrollY > 100) {
            // The binding is a lateinit-style field, checked again in each branch. If the
            // fragment's views are not bound yet, a scroll event throws
            // UninitializedPropertyAccessException.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            button = binding.scrollTopButton;
            visibility = 0;
        } else {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            button = binding.scrollTopButton;
            visibility = 8;
        }
        button.setVisibility(visibility);
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 9:
                {
                    // Kind 9 asks the recommend fragment to run onResumeOnce on pull-to-refresh.
                    // Any other kind treats target as a ReadNoteListFragment and reloads its
                    // notes.
                    BaseRecommendFragment fragment = (RecommendFragment) target;
                    fragment.onResumeOnce();
                    return;
                }
            default:
                {
                    ReadNoteListFragment fragment = (ReadNoteListFragment) target;
                    fragment.loadNotes();
                    return;
                }
        }
    }

    @Override
    public void execute(Realm realm) {
        // Books from every HomeAPI.Books group are flattened into one list and handed to realm.insertOrUpdate
        // in a single call inside this transaction. An empty outer list still calls insertOrUpdate, with an
        // empty list.
        Iterable booksList = (List) target;
        ArrayList list = new ArrayList<>();
        // Each element is cast to HomeAPI.Books without a check, so a list holding anything else
        // fails with ClassCastException inside the Realm transaction. A group whose getBook()
        // returns null makes ArrayList.addAll throw NullPointerException.
        for (HomeAPI.Books books : (Iterable<HomeAPI.Books>) booksList) {
            list.addAll(books.getBook());
        }
        realm.insertOrUpdate(list);
    }

    @Override
    public void accept(Object o) {
        int kind = this.kind;
        // visible is 0 (View.VISIBLE) and is used only by kind 12. text starts as null and stays
        // null when kinds 8, 18 or 19 find no value, so setText then receives null.
        int visible = 0;
        String text = null;
        switch (kind) {
            case 1:
                {
                    // The incoming item is ignored; its arrival alone triggers the stored Kotlin
                    // callback.
                    Function0 callback = (Function0) target;
                    callback.invoke();
                    return;
                }
            case 2:
                {
                    NoteItem note = (NoteItem) target;
                    // Each call overwrites the note's id with "updateNote_" followed by a fresh
                    // random UUID before the note is queued. Two emissions therefore stamp two
                    // different ids onto the same NoteItem instance.
                    note.id = Intrinsics.stringPlus("updateNote_", UUID.randomUUID());
                    BdbListener listener = AdManager.bdbListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                        throw null;
                    }
                    listener.enqueueNote(note);
                    return;
                }
            case 3:
                {
                    // The note is read from Ref.ObjectRef.element when the callback fires.
                    // Whatever NoteItem the ref holds at that moment is stamped and queued, not
                    // the one it held at construction.
                    Ref.ObjectRef noteRef = (Ref.ObjectRef) target;
                    ((NoteItem) noteRef.element).id = Intrinsics.stringPlus("updateNote_", UUID.randomUUID());
                    BdbListener listener = AdManager.bdbListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                        throw null;
                    }
                    listener.enqueueNote((NoteItem) noteRef.element);
                    return;
                }
            case 4:
                {
                    // The whole list object is handed to enqueueDeletes as it is; nothing here
                    // copies or filters it.
                    ArrayList deleteList = (ArrayList) target;
                    BdbListener listener = AdManager.bdbListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                        throw null;
                    }
                    listener.enqueueDeletes(deleteList);
                    return;
                }
            case 5:
                {
                    EpubRepository session = (EpubRepository) target;
                    ResChallengeStart start = (ResChallengeStart) o;
                    // Each response overwrites the session's previous challengeCode with whatever
                    // getChallengeCode returns.
                    session.challengeCode = start.getChallengeCode();
                    return;
                }
            case 8:
                {
                    BookDetailActivity activity = (BookDetailActivity) target;
                    ResGetContentLike like = (ResGetContentLike) o;
                    TextView favoriteCount = activity.getBinding().tvFavoriteCnt;
                    // The formatting branch passes the like count as the single argument of
                    // text_favorite_cnt and uses 0 when the count is null; a count of 12 is passed
                    // as 12. The other branch shows the bare number and leaves text null when the
                    // count is null.
                    if (!Intrinsics.areEqual("standard", "eink")) {
                        Object[] args = new Object[1];
                        Integer booklikecount = like.getBooklikecount();
                        args[0] = booklikecount != null ? booklikecount.intValue() : 0;
                        text = activity.getString(com.evdator.ebook.R.string.text_favorite_cnt, args);
                    } else {
                        Integer booklikecount = like.getBooklikecount();
                        if (booklikecount != null) {
                            text = booklikecount.toString();
                        }
                    }
                    favoriteCount.setText(text);
                    // areEqual is null-safe, so the favorite button is selected only when
                    // booklikeflag is exactly "Y". A null flag or any other value clears the
                    // selection.
                    activity.getBinding().btnFavorite.setSelected(Intrinsics.areEqual(like.getBooklikeflag(), "Y"));
                    // remove the progress overlay views added to the content view
                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // The index range is fixed from the child count before the loop starts. After
                    // a removal, the last indexes can point past the end; getChildAt then returns
                    // null, and the null check skips it. Example: with three children and the
                    // middle one tagged, index 1 is removed and getChildAt(2) returns null because
                    // only two children remain.
                    Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
                    while (iterator.hasNext()) {
                        View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                        // Only children whose tag equals this exact string are removed; every
                        // other view in the content frame stays.
                        if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            group.removeView(childAt);
                        }
                    }
                    return;
                }
            case 11:
                {
                    ReadingNoteViewModel viewModel = (ReadingNoteViewModel) target;
                    ResGetReadingNoteBookAnnotationList list = (ResGetReadingNoteBookAnnotationList) o;
                    // The raw list is stored before filtering, so viewModel.notes holds the full
                    // response even when the filter hides some notes.
                    viewModel.notes = list.getNotes();
                    ArrayList filtered = new ArrayList<>();
                    List shown = filtered;
                    // With the filter on, notes of type 0 are dropped; for example, types [0, 1,
                    // 2] give a shown list of two. With the filter off, shown is the response list
                    // itself and may be null.
                    if (viewModel.filter.enabled) {
                        Collection collection = viewModel.notes;
                        if (collection != null && !collection.isEmpty()) {
                            for (Note note : viewModel.notes) {
                                if (note.getType() != 0) {
                                    filtered.add(note);
                                }
                            }
                        }
                    } else {
                        shown = viewModel.notes;
                    }
                    // A null or empty result only posts showEmpty true and isLoading false.
                    // noteList is not set, so its observers keep the previous list.
                    if (shown != null && !shown.isEmpty()) {
                        androidx.lifecycle.MutableLiveData<Boolean> showEmpty = viewModel.showEmpty;
                        Boolean no = Boolean.FALSE;
                        // postValue queues delivery to the main thread, while setValue below
                        // delivers at once and must itself run on the main thread. Observers of
                        // noteList therefore get the new list, and onNotesLoaded runs, before the
                        // posted showEmpty and isLoading values arrive.
                        showEmpty.postValue(no);
                        viewModel.noteList.setValue(shown);
                        viewModel.onNotesLoaded();
                        viewModel.isLoading.postValue(no);
                    } else {
                        viewModel.showEmpty.postValue(Boolean.TRUE);
                        viewModel.isLoading.postValue(Boolean.FALSE);
                    }
                    return;
                }
            case 12:
                {
                    DownloadSnackbar snackbar = (DownloadSnackbar) target;
                    DownloadEvent event = (DownloadEvent) o;
                    TextView label = snackbar.labelView;
                    // The label and count views are lateinit-style fields. If either is unset, the
                    // call throws UninitializedPropertyAccessException named tv_label or
                    // tv_download_cnt.
                    if (label == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tv_label");
                        throw null;
                    }
                    label.setText(snackbar.getString(com.evdator.ebook.R.string.download_snacbar));
                    TextView downloadCount = snackbar.downloadCountView;
                    if (downloadCount == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tv_download_cnt");
                        throw null;
                    }
                    Object[] args = new Object[2];
                    DownloadQueue queue = DownloadQueue.INSTANCE;
                    // download_snacbar_list receives two arguments, the DownloadQueue progress
                    // count first and BookDownloadQueue.pendingCount second, so the placeholders
                    // in the resource must follow that order.
                    args[0] = queue.getProgressCount();
                    args[1] = BookDownloadQueue.pendingCount;
                    downloadCount.setText(snackbar.getString(com.evdator.ebook.R.string.download_snacbar_list, args));
                    View view = snackbar.getView();
                    if (view != null) {
                        // The snackbar is hidden with 8 (View.GONE) while the queue reports idle
                        // and shown otherwise. A null view skips only this step; the texts above
                        // are already set.
                        view.setVisibility(queue.isIdle() ? 8 : visible);
                    }
                    return;
                }
            case 13:
                {
                    BookEditActivity editActivity = (BookEditActivity) target;
                    Throwable error = (Throwable) o;
                    // Views are looked up on editActivity.instance, which must be set, while
                    // handleError below receives the target itself.
                    BookEditActivity activity = editActivity.instance;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    // remove the progress overlay views added to the content view
                    ViewGroup group = (ViewGroup) ActivityViews.find(activity, android.R.id.content);
                    // The overlay is cleared before handleError runs, so the progress views are
                    // already gone when the error is handled.
                    Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
                    while (iterator.hasNext()) {
                        View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            group.removeView(childAt);
                        }
                    }
                    AppGlobals.INSTANCE.handleError(editActivity, error);
                    return;
                }
            case 14:
                {
                    ContentFragment fragment = (ContentFragment) target;
                    Throwable error = (Throwable) o;
                    // The progress layout is hidden first. requireActivity throws
                    // IllegalStateException if the fragment is no longer attached, and handleError
                    // is then not reached.
                    fragment.getBinding().progressLayout.getRoot().setVisibility(8);
                    AppGlobals.INSTANCE.handleError(fragment.requireActivity(), error);
                    return;
                }
            case 17:
                {
                    Activity activity = (LoungeBookDiscussionDeclarationActivity) target;
                    Throwable error = (Throwable) o;
                    // Duration 0 is Toast.LENGTH_SHORT. The activity finishes right after the
                    // toast is shown, so the message stays on screen after the page closes.
                    Toast.makeText(activity, error.getMessage(), 0).show();
                    activity.finish();
                    return;
                }
            case 18:
                {
                    LoungeBookReportDetailActivity activity = (LoungeBookReportDetailActivity) target;
                    HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) o;
                    // Only the first report is used. An empty reports list throws
                    // IndexOutOfBoundsException before any view is touched.
                    activity.report = (Report) list.getReports().get(0);
                    String imageBaseUrl = list.getImageBaseUrl();
                    // Only a non-null URL that passes the StringsKt.isBlank check is applied. The value
                    // written under KEY_IMAGEBASE_URL is AppGlobals.imageBaseUrl after that apply;
                    // otherwise the stored pref is left as it was.
                    if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                        ImageBaseUrlSetter.apply(list, AppGlobals.INSTANCE);
                        Prefs.INSTANCE.putString("KEY_IMAGEBASE_URL", AppGlobals.INSTANCE.getImageBaseUrl());
                    }
                    ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_bookreport_title))
                            .setText(activity.report.getTitle());
                    int isPrivate;
                    // An isopen of "Y" hides the private icon and stores 0 in checkedPrivateIndex.
                    // Any other value, including null, shows the icon and stores 1.
                    if (Intrinsics.areEqual(activity.report.getIsopen(), "Y")) {
                        ((ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_private)).setVisibility(8);
                        isPrivate = 0;
                    } else {
                        ((ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_private)).setVisibility(0);
                        isPrivate = 1;
                    }
                    activity.checkedPrivateIndex = isPrivate;
                    // When activity.userId matches the report's userid, the date, time and
                    // ellipsis menu are shown. Otherwise only the masked user id is shown.
                    if (Intrinsics.areEqual(activity.userId, activity.report.getUserid())) {
                        ((LinearLayout) activity.findCachedView(com.evdator.ebook.R.id.ll_time_area)).setVisibility(0);
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId)).setVisibility(8);
                        TextView dateView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_date);
                        String regdate = activity.report.getRegdate();
                        // checkNotNull throws NullPointerException when the report has no regdate.
                        // The same string is formatted twice, once with "yyyy.MM.dd" for the date
                        // and once with "HH:mm" for the time.
                        Intrinsics.checkNotNull(regdate);
                        dateView.setText(DateUtils.format(regdate, "yyyy.MM.dd"));
                        TextView timeView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_time);
                        String regdate1 = activity.report.getRegdate();
                        Intrinsics.checkNotNull(regdate1);
                        timeView.setText(DateUtils.format(regdate1, "HH:mm"));
                        ((ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_bookreport_ellipsis)).setVisibility(0);
                    } else {
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId)).setVisibility(0);
                        ((LinearLayout) activity.findCachedView(com.evdator.ebook.R.id.ll_time_area)).setVisibility(8);
                        ((ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_bookreport_ellipsis)).setVisibility(8);
                        // show the first character of the user id, mask the rest
                        int maskLength = UserIdMask.maskedLength(activity.report, 1);
                        TextView userIdView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId);
                        String userid = activity.report.getUserid();
                        if (userid != null) {
                            // substring(0, 1) throws StringIndexOutOfBoundsException on an empty
                            // userid. A null userid leaves text null, so the view starts empty
                            // before masking.
                            text = userid.substring(0, 1);
                        }
                        userIdView.setText(text);
                        // One asterisk is appended per unit of maskLength. A userid starting with
                        // 'k' and a maskLength of 3 gives "k***", and a maskLength below 1 appends
                        // nothing.
                        if (1 <= maskLength) {
                            int n = 1;
                            while (true) {
                                // The view is looked up again on every pass, and a null result
                                // skips that append without ending the loop.
                                TextView maskedView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId);
                                if (maskedView != null) {
                                    maskedView.append("*");
                                }
                                if (n == maskLength) {
                                    break;
                                }
                                n++;
                            }
                        }
                    }
                    TextView favoriteCount = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_favorite_cnt);
                    // Filling the count text is left to FavoriteCountBinder, which receives the
                    // report and the count view.
                    FavoriteCountBinder.bind(activity.report, favoriteCount);
                    ImageView favoriteIcon;
                    int iconRes;
                    // The filled icon needs both a positive reportlike and a positive mycount. For
                    // example, reportlike 5 with mycount 0 still shows icon_favorite_off.
                    if (activity.report.getReportlike() > 0 && activity.report.getMycount() > 0) {
                        favoriteIcon = (ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_favorite);
                        iconRes = com.evdator.ebook.R.drawable.icon_favorite_on;
                    } else {
                        favoriteIcon = (ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_favorite);
                        iconRes = com.evdator.ebook.R.drawable.icon_favorite_off;
                    }
                    favoriteIcon.setImageResource(iconRes);
                    ((WebView) activity.findCachedView(com.evdator.ebook.R.id.tv_bookreport_content))
                            .loadDataWithBaseURL(null, HtmlRenderer.wrap(activity.report.getContent(), false), "text/html", "utf-8", null);
                    // The content is loaded into the WebView with a null base URL and false as
                    // wrap's second argument, where the license branch passes true. private_area
                    // is hidden with GONE whatever checkedPrivateIndex holds.
                    activity.findCachedView(com.evdator.ebook.R.id.private_area).setVisibility(8);
                    // remove the progress overlay views added to the content view
                    ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Same overlay removal as kind 8. Of kinds 18 and 19, only this branch clears
                    // the progress overlay.
                    Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
                    while (iterator.hasNext()) {
                        View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            group.removeView(childAt);
                        }
                    }
                    return;
                }
            case 19:
                {
                    LoungeDiscussionDetailActivity activity = (LoungeDiscussionDetailActivity) target;
                    HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) o;
                    // As in kind 18, only the first report is taken, and an empty list throws
                    // IndexOutOfBoundsException.
                    activity.report = (Report) list.getReports().get(0);
                    TextView titleView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_title);
                    ReadBook book = activity.report.getBook();
                    // checkNotNull throws NullPointerException when the report carries no book,
                    // before any title is set.
                    Intrinsics.checkNotNull(book);
                    titleView.setText(book.getTitle());
                    ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_bookreport_title))
                            .setText(activity.report.getTitle());
                    // privateStatus is 0 only for "Y" and 1 for any other value, including null.
                    // Unlike kind 18, no private icon is toggled here.
                    activity.privateStatus = !Intrinsics.areEqual(activity.report.getIsopen(), "Y") ? 1 : 0;
                    if (Intrinsics.areEqual(activity.currentUserId, activity.report.getUserid())) {
                        ((LinearLayout) activity.findCachedView(com.evdator.ebook.R.id.ll_time_area)).setVisibility(0);
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId)).setVisibility(8);
                        TextView dateView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_date);
                        // Each setDateAndFind call receives the report, a pattern, a view, the
                        // activity and a view id, and its return is cast to the view for that id.
                        // The first call yields the tv_time TextView, which the second call
                        // receives before returning the ellipsis ImageView that is made visible.
                        TextView timeView = (TextView) DateTextBinder.setDateAndFind(activity.report, "yyyy.MM.dd", dateView,
                                activity, com.evdator.ebook.R.id.tv_time);
                        ((ImageView) DateTextBinder.setDateAndFind(activity.report, "HH:mm", timeView, activity,
                                com.evdator.ebook.R.id.iv_bookreport_ellipsis)).setVisibility(0);
                    } else {
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId)).setVisibility(0);
                        ((LinearLayout) activity.findCachedView(com.evdator.ebook.R.id.ll_time_area)).setVisibility(8);
                        ((ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_bookreport_ellipsis)).setVisibility(8);
                        // show the first character of the user id, mask the rest
                        int maskLength = UserIdMask.maskedLength(activity.report, 1);
                        TextView userIdView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId);
                        String userid = activity.report.getUserid();
                        if (userid != null) {
                            text = userid.substring(0, 1);
                        }
                        userIdView.setText(text);
                        // The masking loop works as in kind 18: maskLength asterisks follow the
                        // first character, with none when maskLength is below 1.
                        if (1 <= maskLength) {
                            int n = 1;
                            while (true) {
                                TextView maskedView = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_userId);
                                if (maskedView != null) {
                                    maskedView.append("*");
                                }
                                if (n == maskLength) {
                                    break;
                                }
                                n++;
                            }
                        }
                    }
                    TextView favoriteCount = (TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_favorite_cnt);
                    FavoriteCountBinder.bind(activity.report, favoriteCount);
                    ImageView favoriteIcon;
                    int iconRes;
                    // Same rule as kind 18: the filled icon needs both reportlike and mycount
                    // above zero.
                    if (activity.report.getReportlike() > 0 && activity.report.getMycount() > 0) {
                        favoriteIcon = (ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_favorite);
                        iconRes = com.evdator.ebook.R.drawable.icon_favorite_on;
                    } else {
                        favoriteIcon = (ImageView) activity.findCachedView(com.evdator.ebook.R.id.iv_favorite);
                        iconRes = com.evdator.ebook.R.drawable.icon_favorite_off;
                    }
                    favoriteIcon.setImageResource(iconRes);
                    ((WebView) activity.findCachedView(com.evdator.ebook.R.id.tv_bookreport_content))
                            .loadDataWithBaseURL(null, HtmlRenderer.wrap(activity.report.getContent(), false), "text/html", "utf-8", null);
                    // The content and private_area steps match kind 18, but this branch leaves any
                    // progress overlay in place.
                    activity.findCachedView(com.evdator.ebook.R.id.private_area).setVisibility(8);
                    return;
                }
            case 20:
                {
                    ChangeSavePathActivity activity = (ChangeSavePathActivity) target;
                    Integer storage = (Integer) o;
                    // Storage values 1 and 2 select the external label; any other value selects
                    // the internal one. A null storage fails with NullPointerException when
                    // unboxed.
                    if (storage.intValue() == 1 || storage.intValue() == 2) {
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_save_path_internal)).setSelected(false);
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_save_path_external)).setSelected(true);
                    } else {
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_save_path_internal)).setSelected(true);
                        ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_save_path_external)).setSelected(false);
                    }
                    // updateSavePath receives the internal label's selection state just set above.
                    // Storage 2 therefore passes false, and storage 0 passes true.
                    activity.updateSavePath(
                            ((TextView) activity.findCachedView(com.evdator.ebook.R.id.tv_save_path_internal)).isSelected());
                    return;
                }
            case 22:
                {
                    NoticeListActivity activity = (NoticeListActivity) target;
                    NoticeEvent event = (NoticeEvent) o;
                    NoticeListBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // With no adapter attached, itemCount stays null and checkNotNull throws
                    // NullPointerException, so an adapter must be set before a NoticeEvent
                    // arrives.
                    RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                    Integer itemCount;
                    if (adapter != null) {
                        itemCount = adapter.getItemCount();
                    } else {
                        itemCount = null;
                    }
                    Intrinsics.checkNotNull(itemCount);
                    // The outcome depends on the adapter's current item count, not on fields of
                    // the event. A count of 0 or less shows the empty layout with a message built
                    // from two fixed strings placed around the toolbar title's current text.
                    if (itemCount.intValue() <= 0) {
                        NoticeListBinding emptyBinding = activity.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        emptyBinding.emptyLayout.setVisibility(0);
                        NoticeListBinding messageBinding = activity.binding;
                        if (messageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView emptyText = messageBinding.tvEmpty;
                        StringBuilder builder = new StringBuilder("\uc544\uc9c1 \ub4f1\ub85d\ub41c ");
                        NoticeListBinding titleBinding = activity.binding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        emptyText.setText(builder.append((Object) titleBinding.toolbar.tvTitle.getText())
                                .append("\uc774 \uc5c6\uc5b4\uc694.").toString());
                    } else {
                        NoticeListBinding emptyBinding = activity.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A non-empty list hides the empty layout and makes the adapter rebind
                        // every item through notifyDataSetChanged.
                        emptyBinding.emptyLayout.setVisibility(8);
                        NoticeListBinding listBinding = activity.binding;
                        if (listBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.Adapter listAdapter = listBinding.recyclerView.getAdapter();
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
            default:
                {
                    OpenLicenseActivity activity = (OpenLicenseActivity) target;
                    ResAppPolicy policy = (ResAppPolicy) o;
                    Noti item = policy.getItem();
                    String content;
                    // A response with no item, or an item with null content, leaves content null,
                    // and checkNotNull throws NullPointerException before the WebView is touched.
                    if (item != null) {
                        content = item.getContent();
                    } else {
                        content = null;
                    }
                    Intrinsics.checkNotNull(content);
                    String html = HtmlRenderer.wrap(content, true);
                    OpenLicenseBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The HTML is loaded with a null base URL, so relative references in it
                    // resolve against no page address.
                    binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    return;
                }
        }
    }

    @Override
    public boolean test(Object o) throws Exception {
        switch (kind) {
            case 6:
                // The check is delegated to the static API.isValidCpList, with the target passed
                // as its first argument.
                return API.isValidCpList((API) target, (ResGetCPList) o);
            default:
                {
                    JobWatcher watcher = (JobWatcher) target;
                    // The cast to DownloadJob makes any other BaseJob subtype fail with
                    // ClassCastException. Matching is by key alone, and areEqual is null-safe, so
                    // a null key matches only a watcher whose job key is also null.
                    BaseJob job = (DownloadJob) o;
                    return Intrinsics.areEqual(job.key, watcher.getJobKey());
                }
        }
    }
}
