package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_report_write_toolbar (the report writing screen's toolbar): each field is the view of that id.
 */
public class LayoutReportWriteToolbarBinding extends PlainBinding {
    @NonNull
    public final ImageView backButton;

    public LayoutReportWriteToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backButton = root.findViewById(R.id.iv_toolbar_back);
        setRootTag(root);
    }

    @NonNull
    public static LayoutReportWriteToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_report_write_toolbar, parent, attachToParent);
    }

    @NonNull
    public static LayoutReportWriteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_report_write_toolbar layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutReportWriteToolbarBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutReportWriteToolbarBinding) {
            return (LayoutReportWriteToolbarBinding) existing;
        }
        return new LayoutReportWriteToolbarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
