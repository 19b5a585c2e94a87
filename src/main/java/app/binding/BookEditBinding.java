package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Plain binding of activity_book_edit (the book edit and series screen): each field is the view of that id.
 * BookEditActivity holds it as ActivityBookEditBinding (the class made for the layout); the list
 * listeners read it under this name.
 */
public class BookEditBinding extends PlainBinding {
    @NonNull
    public final LinearLayout layoutToolbar;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView btnComplete;
    @NonNull
    public final LinearLayout layoutEdit;
    @NonNull
    public final LinearLayout layoutSeries;
    @NonNull
    public final LinearLayout layoutSeriesMenu;
    @NonNull
    public final TextView tvCount;
    /** tvCount (the selected-book count), under the name the delete callback reads. */
    @NonNull
    public final TextView countText;
    /** tvCount under the name the book-delete result callback (app.login.CallbackHolder) resets it. */
    @NonNull
    public final TextView tvSelectedCount;
    @NonNull
    public final TextView tvCountUnit;
    @NonNull
    public final TextView btnSelectAll;
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final TextView btnApply;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final TextView btnUpdateInfo;
    @NonNull
    public final TextView btnBookReport;
    @NonNull
    public final TextView btnDiscussion;
    @NonNull
    public final ImageView btnMenuClose;
    @NonNull
    public final ImageView btnUpToTop;
    @NonNull
    public final RecyclerView rvBooks;

    /** The book list, under the name the click dispatchers read. */
    @NonNull
    public RecyclerView getRvBookList() {
        return rvBooks;
    }
    @NonNull
    public final LayoutBookEditMenuBinding layoutBookMenu;
    @NonNull
    public final LayoutBookEditFilterBinding layoutFilter;
    /** layoutFilter, under the name the filter listeners read. */
    @NonNull
    public final LayoutBookEditFilterBinding filterLayout;
    /** layoutBookMenu (the book menu over the list), under the name the menu listeners read. */
    @NonNull
    public final LayoutBookEditMenuBinding overlayLayout;

    public BookEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.layoutToolbar = root.findViewById(R.id.layout_toolbar);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.btnComplete = root.findViewById(R.id.btn_complete);
        this.layoutEdit = root.findViewById(R.id.layout_edit);
        this.layoutSeries = root.findViewById(R.id.layout_series);
        this.layoutSeriesMenu = root.findViewById(R.id.layout_series_menu);
        this.tvCount = root.findViewById(R.id.tv_count);
        this.countText = this.tvCount;
        this.tvSelectedCount = this.tvCount;
        this.tvCountUnit = root.findViewById(R.id.tv_count_unit);
        this.btnSelectAll = root.findViewById(R.id.btn_select_all);
        this.btnDelete = root.findViewById(R.id.btn_delete);
        this.btnApply = root.findViewById(R.id.btn_apply);
        this.btnAction = root.findViewById(R.id.btn_action);
        this.btnUpdateInfo = root.findViewById(R.id.btn_update_info);
        this.btnBookReport = root.findViewById(R.id.btn_book_report);
        this.btnDiscussion = root.findViewById(R.id.btn_discussion);
        this.btnMenuClose = root.findViewById(R.id.btn_menu_close);
        this.btnUpToTop = root.findViewById(R.id.btn_up_to_top);
        this.rvBooks = root.findViewById(R.id.rv_books);
        this.layoutBookMenu = LayoutBookEditMenuBinding.bind(root.findViewById(R.id.layout_book_menu));
        this.layoutFilter = LayoutBookEditFilterBinding.bind(root.findViewById(R.id.layout_filter));
        this.filterLayout = this.layoutFilter;
        this.overlayLayout = this.layoutBookMenu;
        setRootTag(root);
    }
}
