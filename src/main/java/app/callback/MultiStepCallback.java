/*
 * Implements several RxJava callbacks in one class, where the kind fixed at construction chooses
 * the accept branch and owner and payload hold the captured values. apply ignores kind and turns a
 * reading-session item into a reading-time update request sent as a Flowable. accept reacts to
 * results: refreshing a note, flagging an event as done, updating a download icon from the
 * download state, removing a deleted book from the edit screen, and storing read-book sync
 * results. Several branches remove overlay views tagged "progress_2312731" from the activity's
 * content view after their work finishes. run asks a viewer view model to request data.
 */
package app.callback;

import io.reactivex.BackpressureStrategy;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.binding.BookEditBinding;
import app.bookshelf.list.BookItemHolder;
import app.data.EpubRepository;
import app.data.Prefs;
import app.home.recommend.HomeViewModel;
import app.item.BookDownloadItem;
import app.item.DownloadItem;
import app.item.ReadBookSyncItem;
import app.listeners.BaseViewerViewModel;
import app.task.NoteItem;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import com.evdator.ebook.api.response.ResEventService;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import kotlin.jvm.functions.Function1;

import kotlin.collections.IntIterator;

import mapping.ThemeModeMapper;

import kotlin.ranges.IntProgressionIterator;


import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Pair;

import ui.purchase.reading.MainReadBookFragment;

import java.util.Iterator;
import java.util.List;
import kotlin.ranges.RangesKt;

/**
 * Lambda bodies selected by {@code kind}; {@code owner} and {@code payload} hold the captured values.
 */
public class MultiStepCallback implements
    Consumer, Action, Function {

    /**
     * Used only by accept; apply and run ignore it.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MultiStepCallback(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Object apply(Object o) {
        // Ignores kind. The emitted item only decides whether this is a start or an end, while
        // book code, dates and read time come from the captured payload.
        EpubRepository repository = (EpubRepository) owner;
        ReadBookSyncItem data = (ReadBookSyncItem) payload;
        ReadBookSyncItem item = (ReadBookSyncItem) o;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(item, "it");

        boolean isStart = item.isStart;
        HomeAPI api = repository.api;

        ReadBookManager.Companion companion = ReadBookManager.Companion;
        String token = companion.getToken();
        String bookcode;
        String endDate;
        String originDate;
        String readTime;
        String startDate;
        String type;

        // "S" reports the start of a reading session, "E" its end
        if (isStart) {
            // A start sends only the start date; the end date, origin date and read time go as
            // empty strings.
            bookcode = data.bookcode;
            startDate = data.date;
            endDate = "";
            originDate = "";
            readTime = "";
            type = "S";
        } else {
            // An end sends the end date, the original start date as the origin date, and the read
            // time as a decimal string, for example 120 becomes "120". The start date is empty.
            bookcode = data.bookcode;
            endDate = data.endDate;
            originDate = data.date;
            readTime = String.valueOf(data.readTime);
            startDate = "";
            type = "E";
        }
        // The returned stream is converted to a Flowable with BUFFER, which queues every item when
        // downstream is slower.
        return api.SetReadingTimeUpdate(token, bookcode, type, endDate, startDate, originDate, readTime, 1).toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public void accept(Object o) {
        // Kinds 0, 3, 4 and 5 have their own branches; every other kind reaches the read-book sync
        // branch.
        switch (kind) {
            case 0: {
                RecommendAdapter adapter = (RecommendAdapter) owner;
                NoteItem note = (NoteItem) payload;
                Pair pair = (Pair) o;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(pair, "it");
                adapter.updateNote(note);
                return;
            }
            case 3: {
                HomeViewModel viewModel = (HomeViewModel) owner;
                Function1 callback = (Function1) payload;
                ResEventService service = (ResEventService) o;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(service, "it");
                // eventDone is set to true before the callback receives the Loading state.
                viewModel.eventDone.postValue(Boolean.TRUE);
                callback.invoke(HomeViewModel.UiState.Loading.INSTANCE);
                return;
            }
            case 4: {
                BookItemHolder holder = (BookItemHolder) owner;
                MyBook book = (MyBook) payload;
                DownloadItem download = (BookDownloadItem) o;
                int viewType = BookItemHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(book, "$book");
                Intrinsics.checkNotNullParameter(download, "it");
                // A book without a ReadBook yields a null save path, which is passed on as is.
                ReadBook savedBook = book.getReadBook();
                String savePath = savedBook != null ? savedBook.getSavepath() : null;

                // The mapped state picks the action: 1 sets the pause icon, 3 shows the book as
                // downloaded with its save path, 4 sets the download icon, and any other state
                // changes nothing. For example, state 3 calls showDownloaded(true, savePath) and
                // returns without touching the icon.
                int state = ThemeModeMapper.ordinal(download.currentState());
                ImageView icon;
                int iconRes;
                if (state != 1) {
                    if (state == 3) {
                        holder.showDownloaded(true, savePath);
                        return;
                    }
                    if (state != 4) {
                        return;
                    }
                    icon = holder.downloadIcon;
                    iconRes = com.evdator.ebook.R.drawable.icon_download;
                } else {
                    icon = holder.downloadIcon;
                    iconRes = com.evdator.ebook.R.drawable.icon_download_pause;
                }
                icon.setImageResource(iconRes);
                return;
            }
            case 5: {
                String bookcode = (String) owner;
                BookEditActivity activity = (BookEditActivity) payload;
                HomeAPI.ReadBookList list = (HomeAPI.ReadBookList) o;
                Intrinsics.checkNotNullParameter(bookcode, "$bookcode");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                ServiceRegistry registry = ServiceRegistry.INSTANCE;
                // The server list is only null-checked. The local sync record for the book code is
                // deleted first, then the selected book is removed from the list.
                ServiceRegistry.syncManager.delete(bookcode);

                List<? extends MyBook> books = activity.books;
                MyBook book = activity.selectedBook;
                // selectedBook must be non-null here or the check throws before the list is
                // changed.
                Intrinsics.checkNotNull(book);
                books.remove(book);

                BookEditBinding binding = activity.binding;
                // binding must already be initialized; otherwise an uninitialized-property
                // exception is thrown and nothing after this runs.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The count reflects the list after removal, so 5 books before deletion show 4.
                binding.countText.setText(String.valueOf(activity.books.size()));

                // With books left, the view mode is reapplied, overlays are removed and a toast
                // confirms the deletion; with none left, the screen sets a result and closes.
                if (activity.books.size() > 0) {
                    activity.applyViewMode(activity.viewMode);
                    Activity instance = activity.instance;
                    if (instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    ViewGroup decorView = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Walks indices from the last child down to 0, so removing a child never
                    // shifts the positions of children not yet visited.
                    Iterator it = RangesKt.downTo(decorView.getChildCount() - 1, 0).iterator();
                    while (((IntProgressionIterator) it).hasNext()) {
                        IntIterator iterator = (IntIterator) it;
                        View child = decorView.getChildAt(iterator.nextInt());
                        if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                            decorView.removeView(child);
                        }
                    }
                    Toast.makeText(activity, "도서가 삭제 되었습니다.", 0).show();
                } else {
                    Activity result = activity;
                    // Result code 1000 is set before finish so the launching screen receives it.
                    int code = 1000;
                    result.setResult(code);
                    Activity instance = activity.instance;
                    if (instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    ViewGroup decorView = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                    // The index range is fixed from the child count at the start, so after a
                    // removal the last indices can return null from getChildAt; the null check
                    // skips those.
                    Iterator it = RangesKt.until(0, decorView.getChildCount()).iterator();
                    while (((IntProgressionIterator) it).hasNext()) {
                        IntIterator iterator = (IntIterator) it;
                        View child = decorView.getChildAt(iterator.nextInt());
                        if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                            decorView.removeView(child);
                        }
                    }
                    // Finishes the screen because its list is now empty.
                    activity.finish();
                }
                return;
            }
            default: {
                String syncDate = (String) owner;
                MainReadBookFragment fragment = (MainReadBookFragment) payload;
                HomeAPI.ReadBookList list = (HomeAPI.ReadBookList) o;
                Intrinsics.checkNotNullParameter(syncDate, "$syncDate");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                ReadBookManager.Companion companion = ReadBookManager.Companion;
                Prefs prefs = Prefs.INSTANCE;
                // The sync date is saved before the list is looked at, so it is stored even when
                // the image base URL is missing.
                prefs.putString("KEY_READBOOK_LAST_SYNC_DATE", syncDate);

                String imgUrl = list.getImageBaseUrl();
                // The base URL is replaced only when it is non-null and not blank; for example, "
                // " leaves the stored value unchanged.
                boolean isBlank = imgUrl == null || StringsKt.isBlank(imgUrl);
                if (!isBlank) {
                    companion.setImageBaseUrl(String.valueOf(list.getImageBaseUrl()));
                    // Stores the value back from ReadBookManager.imageBaseUrl after the setter has
                    // updated it.
                    prefs.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl);
                }

                int defaultPage = MainReadBookFragment.DEFAULT_PAGE;
                fragment.loadReadBooks();

                // A detached fragment has no activity, so overlay removal is skipped, while the
                // reload above still happens.
                if (fragment.getActivity() != null) {
                    Activity activity = fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator it = RangesKt.until(0, decorView.getChildCount()).iterator();
                    while (((IntProgressionIterator) it).hasNext()) {
                        IntIterator iterator = (IntIterator) it;
                        View child = decorView.getChildAt(iterator.nextInt());
                        if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                            decorView.removeView(child);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void run() {
        // Ignores kind; owner must be the view model and payload the callback passed to
        // requestData.
        BaseViewerViewModel viewModel = (BaseViewerViewModel) owner;
        Function1 callback = (Function1) payload;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        viewModel.requestData(callback);
    }
}
