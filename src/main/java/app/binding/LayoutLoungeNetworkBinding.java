package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_lounge_network (the offline banner of the reading lounge): each field is the view of that id.
 */
public class LayoutLoungeNetworkBinding extends PlainBinding {
    @NonNull
    public final TextView retryButton;
    @NonNull
    public final ImageView closeButton;

    public LayoutLoungeNetworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.retryButton = root.findViewById(R.id.btn_network_retry);
        this.closeButton = root.findViewById(R.id.btn_network_close);
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_network, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_lounge_network layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeNetworkBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeNetworkBinding) {
            return (LayoutLoungeNetworkBinding) existing;
        }
        return new LayoutLoungeNetworkBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
