/*
 * Handles request results for the home view model and the book edit screen, and as a Realm
 * transaction replaces the stored notes of one book. kind picks the accept branch and sets what
 * target and arg hold. execute ignores kind and reads target as a bookcode and arg as a list of
 * notes. Kind 2 also starts an event request whose subscription goes into the view model's
 * disposables. Kind 3 deletes a book locally and updates the edit screen when the server returns
 * result 0.
 */
package app.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.BookEditBinding;
import app.event.EventConsumer;
import app.event.EventErrorConsumer;
import app.home.recommend.HomeViewModel;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import io.realm.Case;

public final class ResultConsumer implements Consumer, Realm.Transaction {
    public final Object arg;
    public final int kind;
    /**
     * Bound at construction; for execute, target is the bookcode and arg the notes to store, while
     * in accept their types follow kind.
     */
    public final Object target;

    public  ResultConsumer(Object target, Object arg, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Realm calls this inside a transaction, such as one from executeTransaction. Deleting before
     * inserting drops any note of the book that is not in the new list.
     */
    @Override
    public void execute(Realm realm)
    {
        String bookCode = (String) target;
        List list = (List) arg;

        RealmQuery query = realm.where(Note.class);
        // The match is case sensitive, so "Ab1" and "ab1" count as different bookcodes.
        query.equalTo("bookcode", bookCode, Case.SENSITIVE).findAll().deleteAllFromRealm();
        // The list is written as given; an empty list leaves the book with no stored notes.
        realm.insertOrUpdate(list);
    }

    @Override
    public void accept(Object value)
    {
        int kind = this.kind;
        Integer integer = null;
        // Kind 1 has no case here, so it goes to the SettingActivity branch, like every kind
        // except 0, 2 and 3.
        switch (kind) {
            case 0: {
                EpubRepository repository = (EpubRepository) target;
                // As in DispatchConsumer kind 0, the emitted value is ignored and the Book
                // captured at construction is sent.
                repository.updateReadBook((ReqSetReadBookUpdate.Book) arg);
                return;
            }
            case 2: {
                HomeViewModel viewModel = (HomeViewModel) target;
                Function1 callback = (Function1) arg;
                HomeAPI.HomeBookList list = (HomeAPI.HomeBookList) value;
                String imageBaseUrl = list.getImageBaseUrl();
                // A null or blank URL keeps the previous in-memory and stored base URL.
                if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                    ReadBookManager.companion.setImageBaseUrl(String.valueOf(list.getImageBaseUrl()));
                    Prefs.INSTANCE.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl);
                }
                // Keeps the response's own list object rather than a copy.
                viewModel.categoryList = list.getBooks();
                Integer total = list.getTotal();
                // A missing total counts as 0, so it never triggers the single-result insertion
                // below.
                viewModel.totalCount = total != null ? total.intValue() : 0;
                // build flavor check
                if (!Objects.equals("standard", "eink")) {
                    // With exactly one result, a placeholder Book is inserted at index 0 of the
                    // book list of the group returned by CollectionsKt.firstOrNull. It carries only that group's
                    // booktotal, which stays null when the group has none. This changes the
                    // response's own list in place, which homeBooks also refers to.
                    if (viewModel.totalCount == 1) {
                        List<HomeAPI.Books> homeBooks = viewModel.categoryList;
                        if (homeBooks != null) {
                            HomeAPI.Books books = CollectionsKt.firstOrNull(homeBooks);
                            if (books != null) {
                                List<Book> book = books.getBook();
                                if (book != null) {
                                    Book book1 = new Book();
                                    List<HomeAPI.Books> homeBooks2 = viewModel.categoryList;
                                    if (homeBooks2 != null) {
                                        // Reads the first group again for its booktotal;
                                        // categoryList has not changed since the check above, so
                                        // this is the same group.
                                        HomeAPI.Books books1 = CollectionsKt.firstOrNull(homeBooks2);
                                        if (books1 != null) {
                                            integer = books1.getBooktotal();
                                        }
                                    }
                                    book1.setTotalCount(integer);
                                    // Index 0 puts the placeholder ahead of the real entry, so a
                                    // one-book group ends up with two items.
                                    book.add(0, book1);
                                }
                            }
                        }
                    }
                    Single eventService = viewModel.repository.getEventService();
                    // Schedulers.io() runs the event request off the main thread.
                    Scheduler scheduler = Schedulers.io();
                    // The event request is observed through AndroidSchedulers.mainThread() and both handlers receive
                    // the same callback. Kind 3 handles results and kind 6 errors.
                    Single observable = eventService.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                    EventConsumer onNext = new EventConsumer(viewModel, callback, 3);
                    EventErrorConsumer onError = new EventErrorConsumer(viewModel, callback, 6);
                    Disposable observer = observable.subscribe(onNext, onError);
                    // addTo puts the subscription in the view model's CompositeDisposable, so
                    // disposing that composite also cancels a pending event request.
                    DisposableKt.addTo(observer, viewModel.disposables);
                } else {
                    callback.invoke(HomeViewModel.HomeResult.Eink.INSTANCE);
                }
                return;
            }
            case 3: {
                String bookcode = (String) target;
                BookEditActivity activity = (BookEditActivity) arg;
                ResBaseObject object = (ResDonload) value;
                // Only result 0 removes the book; any other result goes straight to the overlay
                // removal after this block.
                if (object.getResult() == 0) {
                    // The stored copy is found by the bookcode captured at construction, while the
                    // list removal below uses activity.selectedBook.
                    ServiceRegistry.syncManager.deleteBook(bookcode);
                    List<? extends MyBook> list = activity.books;
                    MyBook book = activity.selectedBook;
                    // A null selectedBook throws NullPointerException here, after the stored book
                    // has already been deleted.
                    Objects.requireNonNull(book);
                    list.remove(book);
                    BookEditBinding binding = activity.binding;
                    // Shows the size after removal; for example, 3 books become "2".
                    binding.tvCount.setText(String.valueOf(activity.books.size()));
                    // With books left, the list reloads in the current sortType and a toast
                    // confirms the deletion; with none, the screen returns result code 1000 and
                    // finishes.
                    if (activity.books.size() > 0) {
                        activity.loadBooks(activity.sortType);
                        Activity instance = activity.instance;
                        // remove the loading overlay tagged on the content view
                        ViewGroup group = (ViewGroup) instance.getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        int childCount = group.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View childAt = group.getChildAt(index);
                            if (childAt != null && Objects.equals("progress_2312731", childAt.getTag())) {
                                group.removeView(childAt);
                            }
                        }
                        Toast.makeText(activity, "\ub3c4\uc11c\uac00 \uc0ad\uc81c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        activity.setResult(1000);
                        Activity instance = activity.instance;
                        ViewGroup group = (ViewGroup) instance.getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        int childCount = group.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View childAt = group.getChildAt(index);
                            if (childAt != null && Objects.equals("progress_2312731", childAt.getTag())) {
                                group.removeView(childAt);
                            }
                        }
                        activity.finish();
                    }
                }
                // Runs for every result, so the overlay is also cleared when the result is not 0.
                Activity instance = activity.instance;
                ViewGroup group = (ViewGroup) instance.getWindow().getDecorView().findViewById(android.R.id.content);
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = group.getChildAt(index);
                    if (childAt != null && Objects.equals("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }
                return;
            }
            default: {
                // Reached by kind 1 and by every kind without a case; needs a SettingActivity
                // target and a DialogInterface arg.
                SettingActivity activity = (SettingActivity) target;
                DialogInterface dialog = (DialogInterface) arg;
                activity.onDialogResult(dialog);
                throw null;
            }
        }
    }
}
