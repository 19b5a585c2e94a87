/*
 * Wraps the book report guide layout, whose only looked-up view is guide_view; inflate creates it
 * through DataBindingUtil and bind reuses or creates the binding for an existing root.
 */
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
 * Binding of purchase_book_report_guide (the reading tab's book report guide: one guide text).
 */
public class PurchaseBookReportGuideBinding extends PlainBinding {
    @NonNull
    public final TextView guideView;

    public PurchaseBookReportGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.guideView = root.findViewById(R.id.guide_view);
        // Tags the root with this binding so a later bind call on the same view returns it rather
        // than a duplicate.
        setRootTag(root);
    }

    @NonNull
    public static PurchaseBookReportGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent, if given, only supplies layout parameters; with
        // true the view is added to it.
        return DataBindingUtil.inflate(inflater, R.layout.purchase_book_report_guide, parent, attachToParent);
    }

    @NonNull
    public static PurchaseBookReportGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the purchase_book_report_guide layout: the one already made for it, or a new one. */
    @NonNull
    public static PurchaseBookReportGuideBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof PurchaseBookReportGuideBinding) {
            return (PurchaseBookReportGuideBinding) existing;
        }
        // The new binding looks up guide_view from view, so view is expected to be the layout's
        // root; its constructor tags view for the next call.
        return new PurchaseBookReportGuideBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
