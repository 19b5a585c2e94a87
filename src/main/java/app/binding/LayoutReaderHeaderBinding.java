/*
 * Wraps a layout_reader_header view tree: a cover image, title, progress bar, menu button and
 * settings image, each resolved by id once in the constructor and kept in a final field. Callers
 * get an instance from the inflate overloads, from bind on an existing root, or by constructing it
 * over a root they already hold.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of layout_reader_header (included in activity_home as layout_header): the book being
 * read, shown by app.click.BaseReaderActivity.
 */
public class LayoutReaderHeaderBinding extends PlainBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageButton btnMenu;
    @NonNull
    public final ImageView ivSettings;

    public LayoutReaderHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.ivCover = root.findViewById(R.id.iv_cover);
        // Other layouts here also use R.id.tv_title; the search is confined to root's subtree, so
        // it finds this layout's title as long as root contains only one view with that id.
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.btnMenu = root.findViewById(R.id.btn_menu);
        this.ivSettings = root.findViewById(R.id.iv_settings);
        setRootTag(root);
    }

    @NonNull
    public static LayoutReaderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_reader_header, parent, attachToParent);
    }

    @NonNull
    public static LayoutReaderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_reader_header layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutReaderHeaderBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutReaderHeaderBinding) {
            return (LayoutReaderHeaderBinding) existing;
        }
        // getDefaultComponent may return null, which the constructor accepts.
        return new LayoutReaderHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
