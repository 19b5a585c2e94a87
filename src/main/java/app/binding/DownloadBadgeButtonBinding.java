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
 * Binding of download_badge_button (a button of the download tab's book panel with its new-item badge).
 */
public class DownloadBadgeButtonBinding extends PlainBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView ivNew;

    /** The new-item badge under the names the click handlers read (badge, updateIcon). */
    @NonNull
    public ImageView getBadge() {
        return ivNew;
    }

    @NonNull
    public ImageView getUpdateIcon() {
        return ivNew;
    }

    public DownloadBadgeButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.labelText = root.findViewById(R.id.tv_label);
        this.ivNew = root.findViewById(R.id.iv_new);
        setRootTag(root);
    }

    @NonNull
    public static DownloadBadgeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.download_badge_button, parent, attachToParent);
    }

    @NonNull
    public static DownloadBadgeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the download_badge_button layout: the one already made for it, or a new one. */
    @NonNull
    public static DownloadBadgeButtonBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof DownloadBadgeButtonBinding) {
            return (DownloadBadgeButtonBinding) existing;
        }
        return new DownloadBadgeButtonBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
