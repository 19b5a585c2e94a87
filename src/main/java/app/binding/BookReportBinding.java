/*
 * Finds each view of the book report tab by id once, in the constructor, and keeps it in a final
 * field. Several views are reachable under two field names that hold the same view object, so code
 * using either name acts on one view. The inflate methods build the binding through
 * DataBindingUtil. bind reuses a binding already attached to the view, or constructs one, whose
 * setRootTag call attaches it for the next lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Plain binding of book_report_fragment (the book report tab of the shelf): each field is the view of that id.
 */
public class BookReportBinding extends PlainBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView guideView;
    @NonNull
    public final TextView writeReportButton;
    @NonNull
    public final TextView allReportsButton;
    @NonNull
    public final LinearLayout bookListLayout;
    @NonNull
    public final RecyclerView bookRecyclerView;
    @NonNull
    public final LinearLayout bookEmptyView;
    @NonNull
    public final LinearLayout reportListLayout;
    @NonNull
    public final RecyclerView reportRecyclerView;
    @NonNull
    public final LinearLayout reportEmptyView;
    @NonNull
    public final LayoutReportEmptyBinding emptyLayout;
    /** The back-to-top button (shown past 100px of scroll). */
    @NonNull
    public final ImageView ivGotoTop;
    /** ivGotoTop, under the name the click dispatchers read. */
    @NonNull
    public final ImageView topButton;

    // The same views under the names the list response (app.ebook.handlers.ActionDispatcher kind 9) uses.
    @NonNull
    public final NestedScrollView layoutContent;
    @NonNull
    public final LayoutReportEmptyBinding layoutEmpty;
    @NonNull
    public final LinearLayout emptyBook;
    @NonNull
    public final RecyclerView rvBook;
    @NonNull
    public final LinearLayout layoutReport;
    @NonNull
    public final LinearLayout emptyReport;
    @NonNull
    public final RecyclerView rvReport;

    /**
     * Every lookup searches the inflated root. The alias assignments must come after their
     * originals because they read those final fields, and Java rejects reading a final field
     * before it is assigned.
     */
    public BookReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.scrollView = root.findViewById(R.id.sv_book_report);
        this.guideView = root.findViewById(R.id.iv_report_guide);
        this.writeReportButton = root.findViewById(R.id.btn_write_report);
        this.allReportsButton = root.findViewById(R.id.btn_all_reports);
        this.bookListLayout = root.findViewById(R.id.layout_book_list);
        this.bookRecyclerView = root.findViewById(R.id.rv_report_books);
        this.bookEmptyView = root.findViewById(R.id.layout_book_empty);
        this.reportListLayout = root.findViewById(R.id.layout_report_list);
        this.reportRecyclerView = root.findViewById(R.id.rv_reports);
        this.reportEmptyView = root.findViewById(R.id.layout_report_empty_view);
        // The included empty layout gets its own binding built on the view with id layout_empty.
        // layoutEmpty later holds this same binding object, not a second one.
        this.emptyLayout = LayoutReportEmptyBinding.bind(root.findViewById(R.id.layout_empty));
        this.ivGotoTop = root.findViewById(R.id.iv_report_goto_top);
        this.topButton = this.ivGotoTop;
        this.layoutContent = this.scrollView;
        this.layoutEmpty = this.emptyLayout;
        this.emptyBook = this.bookEmptyView;
        this.rvBook = this.bookRecyclerView;
        this.layoutReport = this.reportListLayout;
        this.emptyReport = this.reportEmptyView;
        this.rvReport = this.reportRecyclerView;
        // Tags the root with this binding so that DataBindingUtil.getBinding(root) returns it,
        // which is what bind checks first.
        setRootTag(root);
    }

    @NonNull
    public static BookReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate picks the binding class for this layout id and the return type
        // is inferred, so a layout bound to another class would fail with a ClassCastException
        // here.
        return DataBindingUtil.inflate(inflater, R.layout.book_report_fragment, parent, attachToParent);
    }

    @NonNull
    public static BookReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached: the caller must add the returned root to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the book_report_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static BookReportBinding bind(@NonNull View view) {
        // A view inflated through inflate, or already passed to bind, is tagged, so its existing
        // binding is returned and no second set of lookups is made.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof BookReportBinding) {
            return (BookReportBinding) existing;
        }
        // Otherwise a new binding is built with the default component. Its constructor tags the
        // view, so a later bind on the same view returns this object.
        return new BookReportBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
