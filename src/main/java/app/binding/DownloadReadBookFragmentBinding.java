/*
 * Holds the downloads tab's views: the book list, action, menu and scroll-to-top buttons, plus
 * five nested bindings for included layouts. These are the chosen book's panel, the notice strip,
 * two badge buttons and the book menu. The constructor looks up plain views by id and wraps each
 * included root through that layout's own bind, so a binding already on an included view of the
 * matching class is reused. progressLayout and layout are one binding under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Binding of download_read_book_fragment (the downloads tab: its buttons, the list and the chosen book's panel).
 */
public class DownloadReadBookFragmentBinding extends PlainBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageButton scrollTopButton;
    @NonNull
    public final DownloadBookActionBinding progressLayout;
    /** progressLayout, under the name the delete step reads it. */
    @NonNull
    public final DownloadBookActionBinding layout;
    /** The notice strip, the book panel's report and discussion buttons, and the book menu. */
    @NonNull
    public final DownloadNoticeBinding noticeLayout;
    @NonNull
    public final DownloadBadgeButtonBinding reportLayout;
    /**
     * Same binding class as reportLayout but a separate instance bound to the layout_discussion
     * include, so each badge's views are reached through its own binding.
     */
    @NonNull
    public final DownloadBadgeButtonBinding layoutDiscussion;
    @NonNull
    public final DownloadBookMenuBinding bookMenuLayout;

    public DownloadReadBookFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.actionButton = root.findViewById(R.id.btn_action);
        this.menuButton = root.findViewById(R.id.btn_menu);
        this.scrollTopButton = root.findViewById(R.id.iv_goto_top);
        // Each nested bind receives the include's root, found by its include id in this layout.
        // The nested binding then looks up its own children inside that root, so its lookups are
        // limited to that subtree.
        this.progressLayout = DownloadBookActionBinding.bind(root.findViewById(R.id.progress_layout));
        this.layout = this.progressLayout;
        this.noticeLayout = DownloadNoticeBinding.bind(root.findViewById(R.id.notice_layout));
        this.reportLayout = DownloadBadgeButtonBinding.bind(root.findViewById(R.id.report_layout));
        this.layoutDiscussion = DownloadBadgeButtonBinding.bind(root.findViewById(R.id.layout_discussion));
        this.bookMenuLayout = DownloadBookMenuBinding.bind(root.findViewById(R.id.book_menu_layout));
        setRootTag(root);
    }

    @NonNull
    public static DownloadReadBookFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.download_read_book_fragment, parent, attachToParent);
    }

    @NonNull
    public static DownloadReadBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the download_read_book_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static DownloadReadBookFragmentBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof DownloadReadBookFragmentBinding) {
            return (DownloadReadBookFragmentBinding) existing;
        }
        // Used when the view carries no binding of this class. Building it runs the nested binds
        // too, and those reuse any bindings of the matching class already on the included roots.
        return new DownloadReadBookFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
