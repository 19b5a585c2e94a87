/*
 * Bundles two captured objects and a mode into callbacks for RxJava streams, a policy filter and a
 * Realm transaction used by several screens. execute ignores mode and merges a list of Book
 * objects into Realm by bookcode. test ignores mode and defers to API.checkPolicyResult. accept
 * dispatches on mode: some branches react to errors, while others consume a reading-time response,
 * a new token, a download-delete response or a data-change event. The longest branch resets a
 * deleted download's stored record, prunes the in-memory download and shelf lists, and removes
 * progress overlays.
 */
package app.callback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.SettingBinding;
import app.db.tx.DeleteDownloadFileCleanupJob;
import app.db.tx.ReadBookModel;
import app.download.DownloadBookFragment;
import app.ebook.binding.SessionEvents;
import app.home.recommend.HomeViewModel;
import app.listeners.BaseViewerViewModel;
import app.login.LoginViewModel;
import app.task.NoteItem;
import app.notes.DataChangeEvents;
import app.audio.AudioDrmInfo;
import app.realm.listeners.AnalyticsHub;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.response.ResAppPolicy;
import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.setting.SettingActivity;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ui.util.ViewUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.ranges.RangesKt;
import io.realm.Case;

public class DispatchCallback implements Consumer, Predicate, Realm.Transaction {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public DispatchCallback(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm r) {
        // primary must be the list of new books and secondary the SessionEvents owner. The owner
        // is only null-checked here and is not otherwise used.
        List $newBookList = (List) this.primary;
        SessionEvents this$0 = (SessionEvents) this.secondary;
        Intrinsics.checkNotNullParameter($newBookList, "$newBookList");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Iterator it = $newBookList.iterator();
        while (it.hasNext()) {
            Book book = (Book) it.next();
            Intrinsics.checkNotNullExpressionValue(r, "r");
            RealmQuery query = r.where(Book.class);
            String bookcode = book.getBookcode();
            // Each book is looked up by exact, case-sensitive bookcode, one query per list
            // element.
            Book book2 = (Book) query.equalTo("bookcode", bookcode, Case.SENSITIVE).findFirst();
            Unit unit;
            if (book2 != null) {
                book2.update(book);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // unit is null exactly when no stored Book matched. Only then is the book inserted; a
            // matched book was already updated in place and is not written again.
            if (unit == null) {
                r.insertOrUpdate(book);
            }
        }
    }

    @Override
    public boolean test(Object policy) throws Exception {
        // primary must be the String and secondary the API instance. The returned boolean decides
        // whether the emitted ResAppPolicy passes the filter.
        return API.checkPolicyResult((String) this.primary, (API) this.secondary, (ResAppPolicy) policy);
    }

    @Override
    public void accept(Object value) {
        // str starts empty and is only replaced in mode 2. No other branch reads it.
        String str = "";
        switch (this.mode) {
            case 0:
                {
                    DispatchBookListCallback this$0 = (DispatchBookListCallback) this.primary;
                    NoteItem note = (NoteItem) this.secondary;
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(note, "$note");
                    Intrinsics.checkNotNullParameter(error, "it");
                    // Mode 0 hands the failed note back to the list callback so it can handle it.
                    // The Throwable is not inspected.
                    this$0.handleNoteError(note);
                    return;
                }
            case 1:
                {
                    BaseViewerViewModel this$0 = (BaseViewerViewModel) this.primary;
                    Function1 callback = (Function1) this.secondary;
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Intrinsics.checkNotNullParameter(error, "it");
                    // Mode 1 removes the font through the viewer model on any error, passing the
                    // caller's callback along.
                    this$0.removeFont(callback);
                    return;
                }
            case 2:
                {
                    AudioDrmInfo data = (AudioDrmInfo) this.primary;
                    Function1 callback = (Function1) this.secondary;
                    ResSetReadingTimeUpdate update = (ResSetReadingTimeUpdate) value;
                    Intrinsics.checkNotNullParameter(data, "$data");
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Intrinsics.checkNotNullParameter(update, "it");
                    // Mode 2 always invokes the callback. When the DRM data is disabled it
                    // receives the empty string; when enabled it receives urtd_code converted with
                    // String.valueOf.
                    if (data.getEnabled()) {
                        str = String.valueOf(update.getUrtd_code());
                    }
                    callback.invoke(str);
                    return;
                }
            case 3:
                {
                    MainActivity this$0 = (MainActivity) this.primary;
                    String date = (String) this.secondary;
                    String newToken = (String) value;
                    int flags = MainActivity.NO_FLAGS;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(date, "$date");
                    Intrinsics.checkNotNullParameter(newToken, "newToken");
                    // Mode 3 reloads the reading list with the token emitted by the stream and the
                    // captured date, in that argument order.
                    this$0.loadReadBookList(newToken, date);
                    return;
                }
            case 6:
                {
                    HomeViewModel this$0 = (HomeViewModel) this.primary;
                    Function1 callback = (Function1) this.secondary;
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Intrinsics.checkNotNullParameter(error, "it");
                    // The loading flag is cleared before the UI is told of the failure, so
                    // observers never see both at once.
                    this$0.loadingState.setValue(false);
                    callback.invoke(new HomeViewModel.UiState.Failure(error));
                    return;
                }
            case 7:
                {
                    DownloadBookFragment this$0 = (DownloadBookFragment) this.primary;
                    Ref.ObjectRef bookcode = (Ref.ObjectRef) this.secondary;
                    ResBaseObject response = (ResDonload) value;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(bookcode, "$bookcode");
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Mode 7 does cleanup only when the result is 0. Any other result skips
                    // straight to hiding progress, so loading UI still ends on failure.
                    if (response.getResult() == 0) {
                        ReadBookModel syncManager = ServiceRegistry.INSTANCE.getSyncManager();
                        int defaultFlag = DownloadBookFragment.DEFAULT_FLAG;
                        ReadBook readBook = syncManager.findByBookcode((String) bookcode.element);
                        // A successful delete response requires the stored record of the book, or
                        // this throws.
                        Intrinsics.checkNotNull(readBook);
                        // If no Realm can be opened, neither the file deletion nor the record
                        // reset runs, but the in-memory lists below are still updated.
                        BaseRealm openRealmOrNull = AnalyticsHub.INSTANCE.openRealmOrNull();
                        if (openRealmOrNull != null) {
                            // The File is built from savepath before the transaction blanks it.
                            // Reordering would hand an empty path to the deletion job, which runs
                            // on the IO dispatcher independently of whether the reset commits.
                            ViewUtils.createCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new DeleteDownloadFileCleanupJob(new File(readBook.getSavepath()), null), 3, null);
                            try {
                                // The transaction clears the download flags, download value and
                                // save path on the record found above. On failure it is cancelled
                                // if still open, and the error is rethrown to the outer catch.
                                openRealmOrNull.beginTransaction();
                                try {
                                    readBook.setIsdownload("N");
                                    readBook.setDrm("N");
                                    readBook.setDownload("");
                                    readBook.setSavepath("");
                                    openRealmOrNull.commitTransaction();
                                } catch (Throwable error) {
                                    if (openRealmOrNull.isInTransaction()) {
                                        openRealmOrNull.cancelTransaction();
                                    } else {
                                        RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                                    }
                                    throw error;
                                }
                            } catch (Exception ignored) {
                                // a failed reset leaves the stored book unchanged
                            } finally {
                                // The Realm opened above is closed in every case, including after
                                // a failed reset.
                                openRealmOrNull.close();
                            }
                        }
                        // Every downloaded entry with this bookcode is removed through the
                        // iterator, and the download count drops by one per removal. Two matching
                        // entries would lower it by 2.
                        Iterator it = ReadBookManager.Companion.getDownloadedBooks().iterator();
                        while (it.hasNext()) {
                            if (Intrinsics.areEqual(bookcode.element, ((MyBook) it.next()).getBookcode())) {
                                it.remove();
                                ReadBookManager.Companion.setDownloadCount(ReadBookManager.Companion.getDownloadCount() - 1);
                            }
                        }
                        // The record is read again after the reset so the shelf entries receive
                        // its updated state.
                        ReadBook findByBookcode = ServiceRegistry.INSTANCE.getSyncManager().findByBookcode((String) bookcode.element);
                        int position = 0;
                        Iterator<MyBook> it2 = ReadBookManager.Companion.getShelfBooks().iterator();
                        while (it2.hasNext()) {
                            // position2 is computed before the match test, so position still
                            // equals the index of book. For example, the third entry is replaced
                            // at index 2.
                            int position2 = position + 1;
                            MyBook book = it2.next();
                            if (Intrinsics.areEqual(bookcode.element, book.getBookcode())) {
                                book.setReadBook(findByBookcode);
                                ReadBookManager.Companion.getShelfBooks().set(position, book);
                            }
                            position = position2;
                        }
                        this$0.refreshBookInfo();
                        Toast.makeText(this$0.requireContext(), "도서가 삭제 되었습니다.", 0).show();
                    }
                    // 8 is View.GONE. The inline progress view is hidden whatever the response
                    // result was.
                    this$0.getBinding().layout.progressView.setVisibility(8);
                    // The overlay sweep needs an activity window, so it is skipped when the
                    // fragment has no activity.
                    if (this$0.getActivity() != null) {
                        Activity activity = this$0.getActivity();
                        Intrinsics.checkNotNull(activity);
                        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        // As elsewhere, children are scanned from the last index down to 0 so
                        // removals do not shift unvisited positions. Only views tagged
                        // progress_2312731 are removed.
                        Iterator it3 = RangesKt.downTo(root.getChildCount() - 1, 0).iterator();
                        while (it3.hasNext()) {
                            View v = root.getChildAt(((IntIterator) it3).nextInt());
                            if (v != null && Intrinsics.areEqual("progress_2312731", v.getTag())) {
                                root.removeView(v);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    SettingActivity this$0 = (SettingActivity) this.primary;
                    LoginViewModel this_run = (LoginViewModel) this.secondary;
                    DataChangeEvents event = (DataChangeEvents) value;
                    int defaultValue = SettingActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(this_run, "$this_run");
                    Intrinsics.checkNotNullParameter(event, "it");
                    // The default mode ignores the event's contents. The first user in the login
                    // model's items decides the labels, and a null or empty list counts as logged
                    // out.
                    User user = null;
                    List items = this_run.items;
                    if (items != null) {
                        user = (User) CollectionsKt.firstOrNull(items);
                    }
                    if (user != null) {
                        // binding is late-initialised and is re-read before each use. Whenever it
                        // is unset, an UninitializedPropertyAccessException is thrown instead of
                        // updating the screen.
                        SettingBinding settingBinding = this$0.binding;
                        if (settingBinding != null) {
                            // When logged in, the button gets the logout label and the id text
                            // shows the user's uid. The button's visibility is left as it was.
                            settingBinding.loginButton.setText("로그아웃");
                            SettingBinding settingBinding2 = this$0.binding;
                            if (settingBinding2 != null) {
                                settingBinding2.userIdText.setText(user.getUid());
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        SettingBinding settingBinding3 = this$0.binding;
                        if (settingBinding3 != null) {
                            // When logged out, the button is made visible (0 is View.VISIBLE) and
                            // given the login label. The id text says that login is required.
                            settingBinding3.loginButton.setVisibility(0);
                            SettingBinding settingBinding4 = this$0.binding;
                            if (settingBinding4 != null) {
                                settingBinding4.loginButton.setText("로그인");
                                SettingBinding settingBinding5 = this$0.binding;
                                if (settingBinding5 != null) {
                                    settingBinding5.userIdText.setText("로그인이 필요합니다.");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
        }
    }
}
