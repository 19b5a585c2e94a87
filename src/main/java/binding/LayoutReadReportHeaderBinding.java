package binding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_read_report_header (the top of the reading record tab, ReadReportFragment): each field is the view of that id. anchorView marks where the record starts (ScrollTask scrolls just below it).
 */
public class LayoutReadReportHeaderBinding extends PlainBinding {
    @NonNull
    public final View anchorView;

    public LayoutReadReportHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.anchorView = root.findViewById(R.id.anchor_view);
        setRootTag(root);
    }

    @NonNull
    public static LayoutReadReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_read_report_header, parent, attachToParent);
    }

    @NonNull
    public static LayoutReadReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_read_report_header layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutReadReportHeaderBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutReadReportHeaderBinding) {
            return (LayoutReadReportHeaderBinding) existing;
        }
        return new LayoutReadReportHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
