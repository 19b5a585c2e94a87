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
 * Plain binding of layout_notice_top (the notice list's top bar): each field is the view of that id.
 */
public class LayoutNoticeTopBinding extends PlainBinding {
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final TextView topTitleTextView;
    /** The same view as topTitleTextView (the screen title). */
    @NonNull
    public final TextView tvTitle;

    public LayoutNoticeTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backImageView = root.findViewById(R.id.iv_top_back);
        this.topTitleTextView = root.findViewById(R.id.tv_top_title);
        this.tvTitle = this.topTitleTextView;
        setRootTag(root);
    }

    @NonNull
    public static LayoutNoticeTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_notice_top, parent, attachToParent);
    }

    @NonNull
    public static LayoutNoticeTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_notice_top layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutNoticeTopBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutNoticeTopBinding) {
            return (LayoutNoticeTopBinding) existing;
        }
        return new LayoutNoticeTopBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
