package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Plain binding of activity_notice_list (the notice, FAQ and event list): each field is the view of that id.
 */
public class NoticeListBinding extends PlainBinding {
    @NonNull
    public final LayoutNoticeTopBinding topView;
    @NonNull
    public final View topShadowView;
    @NonNull
    public final TextView refreshButton;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView noticeRecyclerView;
    /** The same view as noticeRecyclerView. */
    @NonNull
    public final RecyclerView recyclerView;
    /** The same binding as topView (the top bar with the screen title). */
    @NonNull
    public final LayoutNoticeTopBinding toolbar;
    /** Shown instead of the list when it has no entries. */
    @NonNull
    public final View emptyLayout;
    /** The message of emptyLayout. */
    @NonNull
    public final TextView tvEmpty;

    /** The pull-to-refresh layout, under the name the error handlers read. */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    /** The notice list, under the other name the click dispatchers read. */
    @NonNull
    public RecyclerView getRvNotice() {
        return noticeRecyclerView;
    }

    /** The notice list, under the name the click handlers read. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return noticeRecyclerView;
    }

    public NoticeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.topView = LayoutNoticeTopBinding.bind(root.findViewById(R.id.layout_top_view));
        this.topShadowView = root.findViewById(R.id.v_top_shadow);
        this.refreshButton = root.findViewById(R.id.btn_refresh);
        this.swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh = this.swipeRefreshLayout;
        this.noticeRecyclerView = root.findViewById(R.id.rv_notice);
        this.recyclerView = this.noticeRecyclerView;
        this.toolbar = this.topView;
        this.emptyLayout = root.findViewById(R.id.empty_layout);
        this.tvEmpty = root.findViewById(R.id.tv_empty);
        setRootTag(root);
    }

    @NonNull
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_notice_list, parent, attachToParent);
    }

    @NonNull
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_notice_list layout: the one already made for it, or a new one. */
    @NonNull
    public static NoticeListBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof NoticeListBinding) {
            return (NoticeListBinding) existing;
        }
        return new NoticeListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
