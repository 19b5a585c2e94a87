/*
 * Holds the state a book-list screen observes: a category selector built from the given select
 * type, the book list, and a loading flag. The book list and loading flag are exposed as read-only
 * LiveData over mutable backers. RxJava subscriptions are gathered in one CompositeDisposable.
 * Subclasses set the selection cap that isWithinLimit checks. When the ViewModel is cleared, the
 * subscriptions are disposed and the coroutine scope's Job is cancelled.
 */
package app.home.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.category.CategoryViewModel;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.CategorySelectType;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class BookListViewModel extends ViewModel {
    public final CategoryViewModel selector;

    // 리소스 관리
    public final CompositeDisposable disposables;

    public final MutableLiveData<List<Book>> mutableBooks = new MutableLiveData<>();
    /**
     * Same object as mutableBooks, typed as LiveData so observers cannot set values; writes go
     * through mutableBooks.
     */
    public final LiveData<List<Book>> books = mutableBooks;

    // 로딩 상태 LiveData
    public final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>();
    public final LiveData<Boolean> loading = mutableLoading;

    // 상태 플래그
    public boolean loaded;

    /** Set when a fragment reuses its view: its next resume does not reload the list. */
    public boolean skipNextReload;

    public BookListViewModel(CategorySelectType type) {
        this.selector = new CategoryViewModel(type);
        this.disposables = new CompositeDisposable();
    }

    public abstract int getMaxSelectCount();

    /**
     * True when the list holds no more than the subclass cap; with a cap of 3, a 3-item list
     * passes and a 4-item list does not.
     */
    public final boolean isWithinLimit(List<? extends Book> list) {
        return list.size() <= getMaxSelectCount();
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // RxJava Disposable 해제
        disposables.clear();

        // viewModelScope 취소
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Throws IllegalStateException when the scope's context has no Job, rather than skipping
        // cancellation.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        job.cancel((CancellationException) null);
    }
}
