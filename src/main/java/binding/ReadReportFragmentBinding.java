/*
 * Keeps direct references to the views of the reading record tab's layout, so the fragment can use
 * them without searching the view tree again. The constructor looks each id up once under the root
 * and stores the result. The header, category and empty parts are wrapped in their own binding
 * classes through their bind methods. inflate goes through DataBindingUtil, which asks the app's
 * mapper (DataBinderMapperImpl) to run this constructor for read_report_fragment. bind returns the
 * binding already tied to a root when there is one.
 */
package binding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Plain binding of read_report_fragment (the reading record tab of the shelf, ui.purchase.report.ReadReportFragment): each field is the view of that id; the included parts have their own bindings.
 */
public class ReadReportFragmentBinding extends PlainBinding {
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView scrollTopButton;
    /**
     * The header part as its own binding; its anchorView is reached through this field, not
     * through a field of this class.
     */
    @NonNull
    public final LayoutReadReportHeaderBinding headerLayout;
    @NonNull
    public final TextView btnHeaderAction;
    @NonNull
    public final ImageView btnReportInfo;
    @NonNull
    public final TextView tvTotalCount;
    @NonNull
    public final LinearLayout layoutDetail;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final ConstraintLayout layoutPeriod;
    @NonNull
    public final LinearLayout periodColumnStart;
    @NonNull
    public final LinearLayout periodColumnEnd;
    @NonNull
    public final TextView tvPeriodMonth;
    @NonNull
    public final TextView tvPeriodTotal;
    @NonNull
    public final TextView tvPeriodEbook;
    @NonNull
    public final TextView tvPeriodAudio;
    @NonNull
    public final TextView tvReadingTimeTitle;
    @NonNull
    public final TextView tvReadingTimeTime;
    @NonNull
    public final TextView tvReportMent;
    @NonNull
    public final LinearLayout layoutRecommend;
    @NonNull
    public final RecyclerView rvRecommend;
    /**
     * The category part, built through LayoutReadReportCategoryBinding.bind like the other
     * included parts.
     */
    @NonNull
    public final LayoutReadReportCategoryBinding layoutCategory;
    @NonNull
    public final LinearLayout layoutAuthor;
    @NonNull
    public final RecyclerView rvAuthor;
    @NonNull
    public final LinearLayout layoutEmpty;
    /** layoutEmpty under the name the pull-to-refresh (LambdaCallbackDispatcher kind 14) uses. */
    @NonNull
    public final LinearLayout emptyView;
    /**
     * The empty-state part; its message, sub-text and action button are reached through this
     * binding, not through layoutEmpty.
     */
    @NonNull
    public final LayoutReadReportEmptyBinding includeEmpty;

    public ReadReportFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each lookup searches the whole tree under root, so an id that occurs twice yields the
        // first match in traversal order.
        this.swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        this.scrollView = root.findViewById(R.id.sv_read_report);
        this.scrollTopButton = root.findViewById(R.id.iv_scroll_top);
        // bind first checks for a header binding already tied to that view and builds one only
        // when there is none. A new one gets DataBindingUtil's default component, not the
        // bindingComponent passed to this constructor.
        this.headerLayout = LayoutReadReportHeaderBinding.bind(root.findViewById(R.id.header_layout));
        this.btnHeaderAction = root.findViewById(R.id.btn_header_action);
        this.btnReportInfo = root.findViewById(R.id.btn_report_info);
        this.tvTotalCount = root.findViewById(R.id.tv_total_count);
        this.layoutDetail = root.findViewById(R.id.layout_detail);
        this.tvDetail = root.findViewById(R.id.tv_detail);
        this.layoutPeriod = root.findViewById(R.id.layout_period);
        this.periodColumnStart = root.findViewById(R.id.period_column_start);
        this.periodColumnEnd = root.findViewById(R.id.period_column_end);
        this.tvPeriodMonth = root.findViewById(R.id.tv_period_month);
        this.tvPeriodTotal = root.findViewById(R.id.tv_period_total);
        this.tvPeriodEbook = root.findViewById(R.id.tv_period_ebook);
        this.tvPeriodAudio = root.findViewById(R.id.tv_period_audio);
        this.tvReadingTimeTitle = root.findViewById(R.id.tv_reading_time_title);
        this.tvReadingTimeTime = root.findViewById(R.id.tv_reading_time_time);
        this.tvReportMent = root.findViewById(R.id.tv_report_ment);
        this.layoutRecommend = root.findViewById(R.id.layout_recommend);
        this.rvRecommend = root.findViewById(R.id.rv_recommend);
        this.layoutCategory = LayoutReadReportCategoryBinding.bind(root.findViewById(R.id.layout_category));
        this.layoutAuthor = root.findViewById(R.id.layout_author);
        this.rvAuthor = root.findViewById(R.id.rv_author);
        this.layoutEmpty = root.findViewById(R.id.layout_read_report_empty_area);
        // The same object as layoutEmpty, not a second lookup: showing or hiding either one
        // changes both.
        this.emptyView = this.layoutEmpty;
        // Same reuse rule as the header: an existing LayoutReadReportEmptyBinding for that root is
        // returned as it is.
        this.includeEmpty = LayoutReadReportEmptyBinding.bind(root.findViewById(R.id.include_empty));
        setRootTag(root);
    }

    @NonNull
    public static ReadReportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil chooses the binding class by layout id through the app's mapper, which
        // builds a ReadReportFragmentBinding for read_report_fragment. With attachToParent false,
        // parent only supplies layout params and the root is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.read_report_fragment, parent, attachToParent);
    }

    @NonNull
    public static ReadReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to resolve against, and
        // the caller must add the root where it belongs.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the read_report_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static ReadReportFragmentBinding bind(@NonNull View view) {
        // getBinding gives the binding tied to view, if any; the instanceof test also sends null,
        // or a binding of another layout, to the new-binding path.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ReadReportFragmentBinding) {
            return (ReadReportFragmentBinding) existing;
        }
        // A fresh binding that repeats every lookup under view, using the default component.
        return new ReadReportFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
