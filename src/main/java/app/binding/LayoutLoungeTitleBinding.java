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
 * Plain binding of layout_lounge_title (the reading lounge's title bar): each field is the view of that id.
 */
public class LayoutLoungeTitleBinding extends PlainBinding {
    @NonNull
    public final TextView titleText;

    public LayoutLoungeTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.tv_lounge_title);
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_title, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_lounge_title layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeTitleBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeTitleBinding) {
            return (LayoutLoungeTitleBinding) existing;
        }
        return new LayoutLoungeTitleBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
