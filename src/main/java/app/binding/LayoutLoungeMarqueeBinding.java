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
 * Plain binding of layout_lounge_marquee (the reading lounge's scrolling notice line): each field is the view of that id.
 */
public class LayoutLoungeMarqueeBinding extends PlainBinding {
    @NonNull
    public final TextView marqueeText;

    public LayoutLoungeMarqueeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.marqueeText = root.findViewById(R.id.tv_lounge_marquee);
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoungeMarqueeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_lounge_marquee, parent, attachToParent);
    }

    @NonNull
    public static LayoutLoungeMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_lounge_marquee layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutLoungeMarqueeBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutLoungeMarqueeBinding) {
            return (LayoutLoungeMarqueeBinding) existing;
        }
        return new LayoutLoungeMarqueeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
