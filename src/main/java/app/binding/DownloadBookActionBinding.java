package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of download_book_action (the downloads tab's panel for the chosen book: read, retry, cancel, delete, close).
 */
public class DownloadBookActionBinding extends PlainBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView guideText;
    @NonNull
    public final TextView deleteLabel;
    @NonNull
    public final TextView retryButton;
    @NonNull
    public final TextView readButton;
    @NonNull
    public final View deleteButton;
    @NonNull
    public final TextView cancelButton;
    /** The panel itself (the layout's root), as the panel's actions hide it. */
    @NonNull
    public final View menuContainer;
    /** The whole panel (the included layout's root), under the name the delete step hides it by. */
    @NonNull
    public final View progressView;

    public DownloadBookActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.closeButton = root.findViewById(R.id.btn_close);
        this.titleText = root.findViewById(R.id.tv_title);
        this.guideText = root.findViewById(R.id.tv_guide);
        this.deleteLabel = root.findViewById(R.id.tv_delete_label);
        this.retryButton = root.findViewById(R.id.btn_retry);
        this.readButton = root.findViewById(R.id.btn_read);
        this.deleteButton = root.findViewById(R.id.ll_delete);
        this.cancelButton = root.findViewById(R.id.btn_cancel);
        this.menuContainer = root;
        this.progressView = root;
        setRootTag(root);
    }

    @NonNull
    public static DownloadBookActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.download_book_action, parent, attachToParent);
    }

    @NonNull
    public static DownloadBookActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the download_book_action layout: the one already made for it, or a new one. */
    @NonNull
    public static DownloadBookActionBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof DownloadBookActionBinding) {
            return (DownloadBookActionBinding) existing;
        }
        return new DownloadBookActionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
