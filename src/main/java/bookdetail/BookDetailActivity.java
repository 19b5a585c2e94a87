package bookdetail;

import android.view.Window;
import app.binding.BookDetailBindingBase;

/**
 * The book detail screen (app.home.UpdateBookInfoActivity2) as the like-count callback sees it:
 * its binding, its strings and its window.
 */
public interface BookDetailActivity {
    BookDetailBindingBase getBinding();

    String getString(int resId, Object... formatArgs);

    Window getWindow();
}
