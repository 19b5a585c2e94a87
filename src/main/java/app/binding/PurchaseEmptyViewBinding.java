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
 * Binding of purchase_empty_view (the empty state of a shelf list: message, sub text and an action button).
 */
public class PurchaseEmptyViewBinding extends PlainBinding {
    @NonNull
    public final TextView tvEmptyMessage;
    @NonNull
    public final TextView tvEmptySub;
    @NonNull
    public final TextView btnEmptyAction;

    public PurchaseEmptyViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvEmptyMessage = root.findViewById(R.id.tv_empty_message);
        this.tvEmptySub = root.findViewById(R.id.tv_empty_sub);
        this.btnEmptyAction = root.findViewById(R.id.btn_empty_action);
        setRootTag(root);
    }

    @NonNull
    public static PurchaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.purchase_empty_view, parent, attachToParent);
    }

    @NonNull
    public static PurchaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the purchase_empty_view layout: the one already made for it, or a new one. */
    @NonNull
    public static PurchaseEmptyViewBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof PurchaseEmptyViewBinding) {
            return (PurchaseEmptyViewBinding) existing;
        }
        return new PurchaseEmptyViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
