/*
 * Binds activity_report_recommend_read_book: the back toolbar as its own nested binding and the
 * list as a RecyclerView, both resolved once in the constructor. inflate creates the layout and
 * its binding together; bind returns a view's existing binding of this class or wraps the view in
 * a new one.
 */
package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.LayoutToolbarBackBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of activity_report_recommend_read_book (the recommended books reading list): each field is the view of that id.
 */
public class ReportRecommendReadBinding extends PlainBinding {
    @NonNull
    public final LayoutToolbarBackBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    public ReportRecommendReadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The included toolbar gets its own binding: the view with id layout_toolbar is handed to
        // LayoutToolbarBackBinding.bind as the root of the included layout, and that binding looks
        // up the toolbar's children under it.
        this.toolbar = LayoutToolbarBackBinding.bind(root.findViewById(R.id.layout_toolbar));
        this.recyclerView = root.findViewById(R.id.recycler_view);
        setRootTag(root);
    }

    @NonNull
    public static ReportRecommendReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_report_recommend_read_book, parent, attachToParent);
    }

    @NonNull
    public static ReportRecommendReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless and unattached, for a caller such as an activity that passes the root to
        // setContentView itself.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_report_recommend_read_book layout: the one already made for it, or a new one. */
    @NonNull
    public static ReportRecommendReadBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ReportRecommendReadBinding) {
            return (ReportRecommendReadBinding) existing;
        }
        return new ReportRecommendReadBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
