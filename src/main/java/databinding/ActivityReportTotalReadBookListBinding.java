/*
 * Wraps the yearly read-books report layout: the constructor finds each view by id once, and the
 * toolbar comes from a nested binding. The inflate and bind methods hand this wrapper to the
 * screen, with bind reusing one already tagged on the root.
 */
package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.LayoutToolbarBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of activity_report_total_read_book_list, the books read in a year (ReportTotalReadBookListActivity): toolbar, the year with the buttons to the next and the previous year, the year's total and the months' records.
 */
public class ActivityReportTotalReadBookListBinding extends PlainBinding {
    @NonNull
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final TextView tvYear;
    @NonNull
    public final LinearLayout llReadBookTotalListArea;
    @NonNull
    public final TextView btAllReadTimeline;
    @NonNull
    public final TextView tvTotalCount;
    @NonNull
    public final LinearLayout llMonthList;
    @NonNull
    public final TextView tvEmpty;

    public ActivityReportTotalReadBookListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The toolbar is taken through LayoutToolbarBinding.bind on the view with id
        // layout_report_total_toolbar, the include's root, rather than built with new as the title
        // toolbars of the other screens are.
        this.toolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.layout_report_total_toolbar));
        this.tvYear = root.findViewById(R.id.tv_report_total_year);
        this.llReadBookTotalListArea = root.findViewById(R.id.ll_read_book_total_list_area);
        this.btAllReadTimeline = root.findViewById(R.id.bt_all_read_timeline);
        this.tvTotalCount = root.findViewById(R.id.tv_report_total_count);
        this.llMonthList = root.findViewById(R.id.ll_report_total_month_list);
        this.tvEmpty = root.findViewById(R.id.tv_report_total_empty);
        // Tags root with this complete binding; that tag is what bind(view) later finds through
        // DataBindingUtil.getBinding.
        setRootTag(root);
    }

    @NonNull
    public static ActivityReportTotalReadBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_report_total_read_book_list, parent, attachToParent);
    }

    @NonNull
    public static ActivityReportTotalReadBookListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the root is returned detached, with its layout_
        // attributes unresolved, for the caller to place.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_report_total_read_book_list layout: the one already made for it, or a new one. */
    @NonNull
    public static ActivityReportTotalReadBookListBinding bind(@NonNull View view) {
        // Returns the tagged binding when it is of this class; otherwise a new one is built with
        // the default component, which repeats every lookup against view.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ActivityReportTotalReadBookListBinding) {
            return (ActivityReportTotalReadBookListBinding) existing;
        }
        return new ActivityReportTotalReadBookListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
