package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_lounge_report_search_bar (the search bar of the lounge report list): each field is the view of that id.
 */
public class LayoutLoungeReportSearchBarBinding extends PlainBinding {
    @NonNull
    public final EditText editQueryValue;
    @NonNull
    public final ImageView resetButton;
    /** resetButton under the name the search text watcher uses. */
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView searchButton;

    public LayoutLoungeReportSearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.editQueryValue = root.findViewById(R.id.et_query_value);
        this.resetButton = root.findViewById(R.id.iv_reset);
        this.clearButton = this.resetButton;
        this.searchButton = root.findViewById(R.id.iv_query_search);
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeReportSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_report_search_bar, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeReportSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_lounge_report_search_bar layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeReportSearchBarBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeReportSearchBarBinding) {
            return (LayoutLoungeReportSearchBarBinding) existing;
        }
        return new LayoutLoungeReportSearchBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
