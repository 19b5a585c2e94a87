package app.home.recommend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.click.AppConfig;

import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * 리스트용 BookList 를 가지는 ViewModel
 */
public abstract class BookListViewModel extends ViewModel {
    public abstract int getLimit();

    // 책 리스트
    public final ArrayList<Book> books = AppConfig.getInstance().books;

    public final MutableLiveData<List<Book>> mutableBooks;

    /**
     * Exposed as read-only LiveData. Only mutableBooks can set values.
     */
    public final LiveData<List<Book>> booksLiveData;

    /* book 리스트가 필요한 용도에 따라 상한선 적용 */
    public final boolean fitsLimit(List<? extends Book> list) {
        // True when the list has at most getLimit() items. With a limit of 1, lists of size 0 or 1
        // fit.
        return list.size() <= this.getLimit();
    }

    public BookListViewModel() {
        // 책 리스트를 담을 LiveData 정의
        mutableBooks = new MutableLiveData<>();
        // LiveData 타입의 booksLiveData 정의하고 mutableBooks 가리키게 함.
        booksLiveData = mutableBooks;
    }
}
