package app.click;

import com.evdator.ebook.api.Recommend;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of what one screen hands to the next: the home book list (taken over and
 * cleared by BookListViewModel), the report opened in the detail, write and lounge screens, the
 * list of the user's reports and the recommended-book list of the reading report tab.
 */
public final class AppConfig {
    private static AppConfig instance;

    public ArrayList<Book> books;
    public Report report;
    public ArrayList<Report> reports = new ArrayList<>();
    public List<Recommend> recommendList = new ArrayList<>();

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
