/*
 * Holds the views of the lounge_book_report_fragment tree, with the search bar, comment field and
 * no-data block wrapped in nested bindings of their own. The constructor looks each view up once
 * under the root, then copies several references into second names, so one view can be reached
 * under two or three fields. inflate creates the tree through DataBindingUtil, and bind reuses a
 * binding already stored on a root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Plain binding of lounge_book_report_fragment (the lounge book report list): each field is the view of that id.
 */
public class LoungeBookReportBinding extends PlainBinding {
    @NonNull
    public final LayoutLoungeReportSearchBarBinding searchBar;
    /** The comment field (layout_lounge_comment). */
    @NonNull
    public final LayoutLoungeCommentBinding layoutComment;
    @NonNull
    public final LinearLayout searchSummaryLayout;
    @NonNull
    public final TextView summary;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LinearLayout hint;
    @NonNull
    public final LayoutLoungeNoDataBinding noDataInfo;
    @NonNull
    public final ImageView jumpTopButton;
    /** jumpTopButton under the name the scroll listener uses. */
    @NonNull
    public final ImageView scrollTopButton;

    // The same views under the names the list response (app.dispatch.ResultHandler kind 11) uses.
    @NonNull
    public final LayoutLoungeNoDataBinding layoutEmpty;
    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final LinearLayout placeholderView;
    @NonNull
    public final RecyclerView rvReadlist;
    @NonNull
    public final TextView tvTotalCount;
    /** listView under the name the shared click dispatcher reads. */
    @NonNull
    public final RecyclerView recyclerView;

    public LoungeBookReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each include is bound through its own class's bind on the root of the include, so the
        // ids layout_report_search_bar, layout_comment and layout_no_data_info must name those
        // roots.
        this.searchBar = LayoutLoungeReportSearchBarBinding.bind(root.findViewById(R.id.layout_report_search_bar));
        this.layoutComment = LayoutLoungeCommentBinding.bind(root.findViewById(R.id.layout_comment));
        this.searchSummaryLayout = root.findViewById(R.id.layout_search_summary);
        this.summary = root.findViewById(R.id.tv_search_summary);
        this.contentLayout = root.findViewById(R.id.layout_report_content);
        // listView is the only RecyclerView looked up for this screen; rvReadlist and recyclerView
        // below hold this same reference.
        this.listView = root.findViewById(R.id.rv_lounge_report);
        this.hint = root.findViewById(R.id.layout_report_hint);
        this.noDataInfo = LayoutLoungeNoDataBinding.bind(root.findViewById(R.id.layout_no_data_info));
        this.jumpTopButton = root.findViewById(R.id.iv_jump_top);
        // Every alias from here on must follow the lookup it copies. Each one only repeats a
        // reference: listView, rvReadlist and recyclerView are one RecyclerView, and summary and
        // tvTotalCount are one TextView.
        this.scrollTopButton = this.jumpTopButton;
        // layoutEmpty is the nested no-data binding itself, not a view, so its inner views are
        // reached through that binding.
        this.layoutEmpty = this.noDataInfo;
        this.headerView = this.searchSummaryLayout;
        this.listContainer = this.contentLayout;
        this.placeholderView = this.hint;
        this.rvReadlist = this.listView;
        this.tvTotalCount = this.summary;
        this.recyclerView = this.listView;
        setRootTag(root);
    }

    @NonNull
    public static LoungeBookReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lounge_book_report_fragment, parent, attachToParent);
    }

    @NonNull
    public static LoungeBookReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the lounge_book_report_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static LoungeBookReportBinding bind(@NonNull View view) {
        // Returns the stored binding when it is already a LoungeBookReportBinding; otherwise a new
        // one is built, which repeats the nested binds made in the constructor.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LoungeBookReportBinding) {
            return (LoungeBookReportBinding) existing;
        }
        return new LoungeBookReportBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
