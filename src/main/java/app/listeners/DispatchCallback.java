/*
 * Routes many unrelated callbacks through one object. The kind fixed at construction picks a
 * branch in apply (an RxJava Function) or in accept (an RxJava Consumer), and target is cast to
 * whatever that branch needs, so pairing a kind with the wrong target type fails with
 * ClassCastException. onScrollChange and execute ignore kind: they always treat target as a
 * BookReportDetailActivity or as a List of Note. Most branches post results into view-model
 * LiveData, tidy views or write to Realm. apply returns Unit, the input unchanged, or a delegated
 * result for the next stage of the chain.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.notes.BaseViewModel;

import bookreport.ReportViewModel;

import app.bookshelf.list.BookViewHolder;

import kotlin.Pair;
import kotlin.Unit;

import com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper;
import com.evdator.ebook.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.api.SearchList;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

import app.callback.ComicViewerViewModel;

import app.data.Prefs;

import app.realm.listeners.AnalyticsHub;

import io.realm.RealmQuery;
import io.realm.log.RealmLog;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.login.LoginViewModel;

import app.device.DeviceListMapper;

import app.sync.ReadBookManager;

import kotlin.jvm.internal.Intrinsics;

import app.home.recommend.RecommendDetailViewModel;

import settings.ChangePasswordViewModel;
import app.settings.BlogArtRepository;
import app.settings.DeviceListRepository;

import app.registry.ServiceRegistry;
import event.EventType;

import state.LoadState;

import kotlinx.coroutines.Job;

import navigation.NavigationUtil;
import kotlin.NoWhenBranchMatchedException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import io.realm.Case;

/**
 * kind ごとに処理を振り分けるコールバック
 */
public final class DispatchCallback implements Consumer, Realm.Transaction, Function, NestedScrollView.OnScrollChangeListener {
    /**
     * Kinds with no case of their own fall to the default branch of whichever method runs.
     */
    public final int kind;
    /**
     * The object each branch acts on; its required type depends on kind and on which interface
     * method runs, and it is cast without any check.
     */
    public final Object target;

    /**
     * Kinds 3, 4, 6, 12 and 13 have their own branches; any other kind stores BlogArt items.
     */
    @Override
    public Object apply(Object object) {
        switch (kind) {
            // Delegates entirely to HomeAPI, passing target as the Function1 argument along with
            // the emitted value.
            case 3: return HomeAPI.createCategoryListRequest((Function1) target, object);
            case 4: {
                final RecommendDetailViewModel this$0 = (RecommendDetailViewModel) target;
                ArrayList<Book> defaultList = (ArrayList) object;

                ArrayList<Book> updateList = new ArrayList();
                // The list always starts with an empty Book placeholder ahead of any real entry,
                // so zero matches still yields a list of size one.
                updateList.add(new Book());

                // With no selected codes there is no filtering: every book is kept in its original
                // order.
                if (this$0.selectedCodes.isEmpty()) {
                    updateList.addAll(defaultList);
                } else {
                    for (Book b : defaultList) {
                        boolean select = false;
                        String bookCategory = b.getCategory();

                        for (String item : this$0.selectedCodes) {
                            // A book is kept when its category contains any selected code as a
                            // substring, compared case-sensitively; a null category never matches.
                            // For example, category "A01,B02" with selected code "B02" is kept.
                            if (bookCategory != null && StringsKt.contains(bookCategory, item, false)) {
                                select = true;
                                break;
                            }
                        }

                        if (select) updateList.add(b);
                    }
                }

                // postValue lets this update come from a background thread.
                this$0.mutableBooks.postValue(updateList);
                return Unit.INSTANCE;
            }
            case 6: {
                final LoginViewModel this$0 = (LoginViewModel) target;
                final Pair<String, String> it = (Pair) object;

                String account = (String) it.getFirst();
                String loginCode = (String) it.getSecond();
                boolean equals = false;
                // The session is kept only when a stored code exists, a user is tracked, that
                // user's uid equals the emitted account, and the stored code equals the emitted
                // login code; failing any one check leads to logout.
                String prevCode = Prefs.getStringOrNull("KEY_CP_CODE");

                if (prevCode != null) {
                    User user = ServiceRegistry.tracker.getUser();

                    if (user != null) {
                        if (Intrinsics.areEqual(user.getUid(), account)) {
                            if (Intrinsics.areEqual(prevCode, loginCode)) {
                                equals = true;
                            }
                        }
                    }
                }
                if (!equals) {
                    final API api = new API();
                    // Server logout is fire-and-forget: both success and error are ignored, and
                    // the local logout below runs without waiting for it.
                    api.LogOutOnlyServer(ReadBookManager.INSTANCE.getToken()).subscribe(res -> { }, error -> { });

                    this$0.logout();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                final ChangePasswordViewModel.Repository this$0 = (ChangePasswordViewModel.Repository) target;
                final ReqPwdChange it = (ReqPwdChange) object;

                return this$0.changePassword(it);
            }
            case 13: {
                final DeviceListRepository this$0 = (DeviceListRepository) target;
                final ResDeviceList it = (ResDeviceList) object;

                // The mapped devices are stored before syncDevices runs, so the sync sees the
                // fresh list; the raw response is returned unchanged for the next stage.
                final List devices = new DeviceListMapper().toDeviceList(it);
                ServiceRegistry.dbClient.setDevices(devices);
                this$0.syncDevices();

                return it;
            }
            default:
                final BlogArtRepository this$0 = (BlogArtRepository) target;
                final List<BlogArt> it = (List) object;

                // The in-memory list is replaced even when the Realm write below fails or no Realm
                // is available.
                this$0.items = it;

                Realm realm = AnalyticsHub.openRealmOrNull();

                if (realm != null) {
                    try {
                        realm.beginTransaction();

                        try {
                            // Every stored BlogArt row is deleted and the new list inserted in one
                            // transaction, so the table ends up holding exactly the emitted list.
                            realm.where(BlogArt.class).findAll().deleteAllFromRealm();

                            realm.insertOrUpdate(it);

                            realm.commitTransaction();
                        } catch (Throwable th) {
                            // On failure the transaction is rolled back before the error is
                            // rethrown; the outer handler then drops it if it is an Exception.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            } else {
                                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                            }
                            throw th;
                        }
                    } catch (Exception ignore) {
                    } finally {
                        // The Realm is closed on every path, including after a dropped error.
                        realm.close();
                    }
                }
                // Returns the emitted list whether or not it was persisted.
                return it;
            }
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The go-to-top button is VISIBLE (0) only past 100 pixels of vertical scroll and GONE (8)
        // otherwise: scrollY 100 hides it and 101 shows it.
        final BookReportDetailActivity this$0 = (BookReportDetailActivity) target;
        ((ImageView) this$0.findCachedView(R.id.iv_goto_top)).setVisibility(scrollY > 100 ? 0 : 8);
    }

    /**
     * Runs inside a Realm transaction supplied by the caller; target must be the List of Note to
     * save.
     */
    @Override
    public void execute(Realm realm) {
        List<Note> list = (List<Note>) target;

        for (Note n : list) {

            RealmQuery query = realm.where(Note.class);
            String code = n.getBookcode();
            // Before saving, each incoming note deletes at most one stored note with the same
            // bookcode, type 3 and the same page, whatever the incoming note's own type. Re-saving
            // therefore replaces such a note instead of adding a second copy.
            query.equalTo("bookcode", code, Case.SENSITIVE);

            final int TYPE_SHARE = 3;
            query.equalTo("type", TYPE_SHARE);
            query.equalTo("page", n.getPage());

            Note item = (Note) query.findFirst();
            if (item != null) item.deleteFromRealm();
        }
        // All notes are inserted or updated together after the deletions; an empty list deletes
        // and inserts nothing.
        realm.insertOrUpdate(list);
    }

    /**
     * Kinds 0, 2, 5, 7, 9, 10, 11 and 15 have their own branches; any other kind forwards an
     * annotation event.
     */
    @Override
    public void accept(Object object) {
        switch (kind) {
            case 0: {
                final BaseViewerViewModel this$0 = (BaseViewerViewModel) target;
                // Any running job is cancelled and its reference cleared before the load state
                // becomes ERROR; setValue must be called on the main thread.
                Job job = this$0.job;
                if (job != null) job.cancel(null);

                this$0.job = null;
                this$0.loadState.setValue(LoadState.Status.ERROR);
                return;
            }
            case 2: {
                final EvdatorActivity this$0 = (EvdatorActivity) target;

                // The emitted value is ignored; the activity is simply recreated.
                this$0.recreate();
                return;
            }
            case 5: {
                final LoginActivity this$0 = (LoginActivity) target;

                // Order matters here: onLoginSuccess runs first, then every content child tagged
                // with the progress tag string is removed, then finishLogin runs.
                this$0.onLoginSuccess();

                View root = this$0.getWindow().getDecorView().findViewById(android.R.id.content);
                // downTo yields the indices from childCount-1 down to 0; with no children the
                // range is empty and nothing is removed.
                Iterator it2 = RangesKt.downTo(((ViewGroup) root).getChildCount() - 1, 0).iterator();

                while (((IntProgressionIterator) it2).hasNext()) {
                    int idx = ((IntIterator) it2).nextInt();
                    View child = ((ViewGroup) root).getChildAt(idx);

                    // Indices are visited from last to first, so a removal does not shift the
                    // children still to be visited.
                    if (child != null) {
                        if (Intrinsics.areEqual("progress_2312731", child.getTag()) == true) {
                            ((ViewGroup) root).removeView(child);
                        }
                    }
                }
                this$0.finishLogin();
                return;
            }
            case 7: {
                final BookViewHolder this$0 = (BookViewHolder) target;
                // Unboxing throws NullPointerException if the emitted Boolean is null; a missing
                // select view is simply skipped.
                final boolean isSelected = ((Boolean) object);

                if (this$0.select != null) this$0.select.setSelected(isSelected);
                return;
            }
            case 9: {
                final ReportViewModel this$0 = (ReportViewModel) target;
                final HomeAPI.ReadingNoteBookList result = (HomeAPI.ReadingNoteBookList) object;

                Collection received = result.getReports();
                // A null or empty report list shows a toast and skips both modes; loading is still
                // cleared at the end.
                boolean empty = received == null || received.isEmpty();
                if (empty) {
                    NavigationUtil.showToast(this$0.context, R.string.msg_is_delete_report);
                } else {
                    final int MODE_DELETE = 1;
                    // Mode 1 publishes the first returned report as the selection.
                    if (Intrinsics.areEqual(this$0.mode, Integer.valueOf(MODE_DELETE))) {
                        this$0.selectedReport.postValue(CollectionsKt.first(result.getReports()));
                    } else {
                        final int MODE_IMPRESSION = 2;
                        // Mode 2 swaps the returned report into the current list wherever the
                        // codes match. The list held by the LiveData is edited in place and then
                        // reposted.
                        if (Intrinsics.areEqual(this$0.mode, Integer.valueOf(MODE_IMPRESSION))) {
                            Report report = CollectionsKt.first(result.getReports());

                            int index = 0;
                            List<Report> reports = this$0.reports.getValue();
                            if (reports != null) {
                                for (Object o : reports) {
                                    int n = index + 1;

                                    // index can become negative only after int overflow, which
                                    // stops the loop with an exception.
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    } else {
                                        if (Intrinsics.areEqual(((Report)o).getCode(), report.getCode()) == true) {
                                            reports.set(index, report);
                                        }
                                    }
                                    index = n;
                                }
                            }
                            // This posts even when the LiveData held null, in which case null is
                            // posted again.
                            this$0.reports.postValue(reports);
                        }
                    }
                }
                // loading is cleared on every path, including the empty-result toast and modes
                // other than 1 and 2.
                this$0.loading.postValue(false);
                return;
            }
            case 10: {
                final SearchListActivity this$0 = (SearchListActivity) target;
                final SearchList result = (SearchList) object;

                // Old results are cleared first, and a null image base URL throws before any item
                // is added.
                this$0.searchItems.clear();
                Intrinsics.checkNotNull(result.getImageBaseUrl());

                if (result.getItems() != null) {
                    for (SeachItem item : result.getItems()) {
                        boolean on = false;
                        String type = item.getType();

                        if (type != null) {
                            int hash = type.hashCode();

                            // The hashCode test only narrows the choice; equals decides. An item
                            // is kept only when its type is exactly B, M or R and searchType is 1,
                            // 2 or 3 respectively. For example, type "M" is kept with searchType 2
                            // and dropped with searchType 1; a null type is always dropped.
                            if (hash != 66) {
                                if (hash != 77) {
                                    if ((hash == 82) && type.equals("R")) {
                                        final int SEARCH_TYPE_REPORT = 3;
                                        if (this$0.searchType == SEARCH_TYPE_REPORT) on = true;
                                    }
                                } else if (type.equals("M")) {
                                    final int SEARCH_TYPE_MAGAZINE = 2;
                                    if (this$0.searchType == SEARCH_TYPE_MAGAZINE) on = true;
                                }
                            } else if (type.equals("B")) {
                                final int SEARCH_TYPE_NORMAL = 1;
                                if (this$0.searchType == SEARCH_TYPE_NORMAL) on = true;
                            }
                            if (on == true) this$0.searchItems.add(item);
                        }
                    }
                    // The list is refreshed only when the result carried items; a null item list
                    // leaves searchItems cleared but not refreshed.
                    this$0.refreshList();
                }
                return;
            }
            case 11: {
                final LoungeBookReportDetailActivity this$0 = (LoungeBookReportDetailActivity) target;
                final Throwable it = (Throwable) object;

                // On this error path, progress overlays are removed from the last child to the
                // first before the error is handed to ReadBookManager.
                View root = this$0.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator it2 = RangesKt.downTo(((ViewGroup) root).getChildCount() - 1, 0).iterator();

                while (((IntProgressionIterator) it2).hasNext()) {
                    int idx = ((IntIterator) it2).nextInt();
                    View child = ((ViewGroup) root).getChildAt(idx);

                    if (child != null) {
                        if (Intrinsics.areEqual("progress_2312731", child.getTag()) == true) {
                            ((ViewGroup) root).removeView(child);
                        }
                    }
                }
                ReadBookManager.INSTANCE.handleError(this$0, it);
                return;
            }
            case 15: {
                final TallaRenFragment this$0 = (TallaRenFragment) target;
                final TouchAreaHandler.TouchDirection direction = (TouchAreaHandler.TouchDirection) object;

                // updateTouchAreaText runs before the mapping, so it runs even when the mapping
                // then throws for an unknown ordinal.
                this$0.updateTouchAreaText();

                BDBComicTouchAreaHelper.TOUCH_AREA area;
                switch (direction.ordinal()) {
                    case 0: area = BDBComicTouchAreaHelper.TOUCH_AREA.LTOR; break;
                    case 1: area = BDBComicTouchAreaHelper.TOUCH_AREA.RTOL; break;
                    case 2: area = BDBComicTouchAreaHelper.TOUCH_AREA.NEXT_ONLY; break;
                    case 3: area = BDBComicTouchAreaHelper.TOUCH_AREA.TTOB; break;
                    case 4: area = BDBComicTouchAreaHelper.TOUCH_AREA.BTOT; break;
                    default: throw new NoWhenBranchMatchedException();
                }

                ComicViewerViewModel model = this$0.viewModel;
                // When viewModel is unset, Intrinsics.throwUninitializedPropertyAccessException is called and no area is published.
                if (model == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                else model.touchArea.postValue(area);
                return;
            }
            // Any other kind treats target as a BaseViewModel and the emitted value as an
            // EventType.
            default:
                ((BaseViewModel) target).onAnnotationChanged((EventType) object);
                return;
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order; neither is validated.
     */
    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
