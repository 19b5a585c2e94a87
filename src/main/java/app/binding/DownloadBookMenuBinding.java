package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of download_book_menu (the download tab's book menu: the container of its entries).
 */
public class DownloadBookMenuBinding extends PlainBinding {
    @NonNull
    public final LinearLayout menuContainer;

    public DownloadBookMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.menuContainer = root.findViewById(R.id.menu_container);
        setRootTag(root);
    }

    @NonNull
    public static DownloadBookMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.download_book_menu, parent, attachToParent);
    }

    @NonNull
    public static DownloadBookMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the download_book_menu layout: the one already made for it, or a new one. */
    @NonNull
    public static DownloadBookMenuBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof DownloadBookMenuBinding) {
            return (DownloadBookMenuBinding) existing;
        }
        return new DownloadBookMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
