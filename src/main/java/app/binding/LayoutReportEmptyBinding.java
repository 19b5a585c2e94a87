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
import com.evdator.ebook.R;

/**
 * Plain binding of layout_report_empty (the empty state of the book report tab): each field is the view of that id.
 */
public class LayoutReportEmptyBinding extends PlainBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView emptyButton;

    public LayoutReportEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.emptyText = root.findViewById(R.id.tv_empty_text);
        this.emptyButton = root.findViewById(R.id.btn_empty);
        setRootTag(root);
    }

    @NonNull
    public static LayoutReportEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_report_empty, parent, attachToParent);
    }

    @NonNull
    public static LayoutReportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_report_empty layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutReportEmptyBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutReportEmptyBinding) {
            return (LayoutReportEmptyBinding) existing;
        }
        return new LayoutReportEmptyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
