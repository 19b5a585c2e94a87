/*
 * Holds the one notice TextView of the download tab's notice strip, looked up once in the
 * constructor from the given root. It can be inflated on its own through DataBindingUtil. It can
 * also be attached through bind to an included view that is already inflated, as the downloads
 * tab's binding does. bind reuses any binding of this class already on that view.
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
 * Binding of download_notice_layout (the download tab's notice strip: one notice text).
 */
public class DownloadNoticeBinding extends PlainBinding {
    @NonNull
    public final TextView noticeText;

    public DownloadNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.noticeText = root.findViewById(R.id.tv_notice);
        setRootTag(root);
    }

    @NonNull
    public static DownloadNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.download_notice_layout, parent, attachToParent);
    }

    @NonNull
    public static DownloadNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the download_notice_layout layout: the one already made for it, or a new one. */
    @NonNull
    public static DownloadNoticeBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // A view with no binding yields null here, which fails instanceof, so a fresh binding is
        // made with the default component.
        if (existing instanceof DownloadNoticeBinding) {
            return (DownloadNoticeBinding) existing;
        }
        return new DownloadNoticeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
