package app.home;

import androidx.lifecycle.ViewModel;

import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;

import app.click.AppConfig;

public final class BookListViewModel extends ViewModel {
    public final ArrayList<Book> bookList = new ArrayList<>();

    public BookListViewModel() {
        AppConfig config = AppConfig.getInstance();
        ArrayList<Book> books = config.books;
        if (books != null) {
            this.bookList.addAll(books);
        }
        ArrayList<Book> pending = config.books;
        if (pending != null) {
            // addAll already copied the references, so clearing the shared list leaves bookList
            // intact.
            pending.clear();
        }
        config.books = null;
    }
}
