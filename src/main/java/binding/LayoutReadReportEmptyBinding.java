package binding;

import app.binding.PlainBinding;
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
 * Plain binding of layout_read_report_empty (the empty state of the reading record tab, ReadReportFragment): each field is the view of that id.
 */
public class LayoutReadReportEmptyBinding extends PlainBinding {
    @NonNull
    public final TextView tvEmptyMessage;
    @NonNull
    public final TextView tvEmptySub;
    @NonNull
    public final TextView btnEmptyAction;

    public LayoutReadReportEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvEmptyMessage = root.findViewById(R.id.tv_empty_message);
        this.tvEmptySub = root.findViewById(R.id.tv_empty_sub);
        this.btnEmptyAction = root.findViewById(R.id.btn_empty_action);
        setRootTag(root);
    }

    @NonNull
    public static LayoutReadReportEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_read_report_empty, parent, attachToParent);
    }

    @NonNull
    public static LayoutReadReportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_read_report_empty layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutReadReportEmptyBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutReadReportEmptyBinding) {
            return (LayoutReadReportEmptyBinding) existing;
        }
        return new LayoutReadReportEmptyBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
